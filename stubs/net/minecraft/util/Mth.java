// Plain stand-in for Minecraft 1.20.1 (maths helpers): written from the mod's call sites.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    /** sin */
    public static float m_14031_(float v) { return (float) Math.sin(v); }
    /** cos */
    public static float m_14089_(float v) { return (float) Math.cos(v); }
    /** lerp */
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
}
