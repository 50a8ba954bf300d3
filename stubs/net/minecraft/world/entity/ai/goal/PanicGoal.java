// Plain stand-in for Minecraft 1.20.1 (run to a random spot after being hurt): written from the mod's call sites.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class PanicGoal extends Goal {
    protected final PathfinderMob f_25684_;
    protected final double f_25685_; // speed modifier
    protected double f_25686_, f_25687_, f_25688_; // flee spot
    protected boolean f_25689_; // running

    public PanicGoal(PathfinderMob mob, double speed) {
        this.f_25684_ = mob;
        this.f_25685_ = speed;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    /** shouldPanic: hurt by something in the last 100 ticks. */
    protected boolean m_202729_() {
        return f_25684_.m_21188_() != null && f_25684_.f_19797_ - f_25684_.m_21213_() < 100;
    }

    @Override
    public boolean m_8036_() {
        if (!m_202729_()) return false;
        Vec3 pos = DefaultRandomPos.m_148403_(f_25684_, 5, 4);
        if (pos == null) return false;
        f_25686_ = pos.f_82479_;
        f_25687_ = pos.f_82480_;
        f_25688_ = pos.f_82481_;
        return true;
    }

    /** isRunning */
    public boolean m_25703_() { return f_25689_; }

    @Override
    public void m_8056_() {
        f_25684_.m_21573_().m_26519_(f_25686_, f_25687_, f_25688_, f_25685_);
        f_25689_ = true;
    }

    @Override
    public void m_8041_() { f_25689_ = false; }

    @Override
    public boolean m_8045_() { return !f_25684_.m_21573_().m_26571_(); }
}
