// Plain stand-in for Minecraft 1.20.1 (maths helpers): written from the mod's call sites.
package net.minecraft.util;

public final class Mth {
    public static final float PI = (float) Math.PI;
    public static final float DEG_TO_RAD = PI / 180.0F;
    public static final float RAD_TO_DEG = 180.0F / PI;

    private Mth() {
    }

    /** sin */
    public static float m_14031_(float v) { return (float) Math.sin(v); }
    /** cos */
    public static float m_14089_(float v) { return (float) Math.cos(v); }
    /** sqrt */
    public static float m_14116_(float v) { return (float) Math.sqrt(v); }
    /** lerp(float) */
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
    /** lerp(double) */
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }
    /** clamp(int) */
    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    /** clamp(float) */
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    /** clamp(double) */
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    /** floor(double) */
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    /** floor(float) */
    public static int m_14143_(float v) { return (int) Math.floor(v); }
    /** ceil(double) */
    public static int m_14165_(double v) { return (int) Math.ceil(v); }
    /** abs(float) */
    public static float m_14154_(float v) { return Math.abs(v); }
    /** wrapDegrees(float): into [-180, 180) */
    public static float m_14177_(float deg) {
        float f = deg % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
    /** wrapDegrees(double) */
    public static double m_14175_(double deg) {
        double d = deg % 360.0;
        if (d >= 180.0) d -= 360.0;
        if (d < -180.0) d += 360.0;
        return d;
    }
    /** rotLerp */
    public static float m_14189_(float t, float a, float b) { return a + t * m_14177_(b - a); }
}
