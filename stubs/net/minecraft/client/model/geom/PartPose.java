// Plain stand-in for Minecraft 1.20.1 (model part pose): written from the mod's call sites.
package net.minecraft.client.model.geom;

/** A part's pivot offset (in 1/16 block) and rotation (radians). */
public final class PartPose {
    /** ZERO */
    public static final PartPose f_171404_ = m_171423_(0, 0, 0, 0, 0, 0);

    public final float x, y, z, xRot, yRot, zRot;

    private PartPose(float x, float y, float z, float xRot, float yRot, float zRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.xRot = xRot;
        this.yRot = yRot;
        this.zRot = zRot;
    }

    /** offset */
    public static PartPose m_171419_(float x, float y, float z) { return m_171423_(x, y, z, 0, 0, 0); }

    /** rotation */
    public static PartPose m_171430_(float xRot, float yRot, float zRot) { return m_171423_(0, 0, 0, xRot, yRot, zRot); }

    /** offsetAndRotation */
    public static PartPose m_171423_(float x, float y, float z, float xRot, float yRot, float zRot) {
        return new PartPose(x, y, z, xRot, yRot, zRot);
    }
}
