// Plain stand-in for Minecraft 1.20.1 (turning a mob's head toward a point): written from the mod's call sites.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob f_24937_;
    protected float f_24938_; // max yaw step per tick
    protected float f_24939_; // max pitch step per tick
    protected int f_186068_; // ticks left of looking
    protected double f_24940_, f_24941_, f_24942_; // wanted point

    public LookControl(Mob mob) {
        this.f_24937_ = mob;
    }

    /** setLookAt(entity, maxYRot, maxXRot): look at the entity's eyes */
    public void m_24960_(Entity entity, float yMax, float xMax) {
        m_24950_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), yMax, xMax);
    }

    /** setLookAt(x, y, z) with the mob's default turn speeds */
    public void m_24946_(double x, double y, double z) {
        m_24950_(x, y, z, 10.0F, (float) f_24937_.m_8132_());
    }

    /** setLookAt(x, y, z, maxYRot, maxXRot) */
    public void m_24950_(double x, double y, double z, float yMax, float xMax) {
        this.f_24940_ = x;
        this.f_24941_ = y;
        this.f_24942_ = z;
        this.f_24938_ = yMax;
        this.f_24939_ = xMax;
        this.f_186068_ = 2;
    }

    /** isLookingAtTarget */
    public boolean m_186069_() { return f_186068_ > 0; }

    public double m_24969_() { return f_24940_; }

    public double m_24970_() { return f_24941_; }

    public double m_24971_() { return f_24942_; }

    /** tick: turn the head (and pitch) toward the wanted point. */
    public void m_8128_() {
        if (f_186068_ <= 0) return;
        f_186068_--;
        double dx = f_24940_ - f_24937_.m_20185_();
        double dy = f_24941_ - f_24937_.m_20188_();
        double dz = f_24942_ - f_24937_.m_20189_();
        double horiz = Math.sqrt(dx * dx + dz * dz);
        if (horiz < 1.0E-5 && Math.abs(dy) < 1.0E-5) return;
        float wantYaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0D);
        float wantPitch = (float) -Math.toDegrees(Math.atan2(dy, horiz));
        f_24937_.f_20885_ = rotateTowards(f_24937_.f_20885_, wantYaw, f_24938_);
        f_24937_.m_146926_(rotateTowards(f_24937_.m_146909_(), wantPitch, f_24939_));
    }

    protected static float rotateTowards(float from, float to, float maxStep) {
        float diff = wrapDegrees(to - from);
        diff = Math.max(-maxStep, Math.min(maxStep, diff));
        return from + diff;
    }

    protected static float wrapDegrees(float deg) {
        float d = deg % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }
}
