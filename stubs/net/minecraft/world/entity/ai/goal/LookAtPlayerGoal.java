// Plain stand-in for Minecraft 1.20.1 (look at a nearby entity of a class, usually a player): written from the mod's call sites.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    protected final Mob f_25512_;
    @Nullable protected Entity f_25513_; // looked-at entity
    protected final float f_25514_; // look distance
    private int lookTime;
    protected final float f_25516_; // chance per tick
    protected final Class<? extends LivingEntity> f_25517_;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this(mob, lookAtType, lookDistance, 0.02F);
    }

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance, float probability) {
        this.f_25512_ = mob;
        this.f_25517_ = lookAtType;
        this.f_25514_ = lookDistance;
        this.f_25516_ = probability;
        m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (f_25512_.m_217043_().m_188501_() >= f_25516_) return false;
        if (f_25512_.m_5448_() != null) f_25513_ = f_25512_.m_5448_();
        else f_25513_ = nearest();
        return f_25513_ != null;
    }

    @Nullable
    private Entity nearest() {
        // The box grows by the look distance in every direction, where the game grows it only 3
        // blocks vertically.
        List<? extends LivingEntity> found = f_25512_.m_9236_().m_6443_(f_25517_,
                f_25512_.m_20191_().m_82400_(f_25514_), e -> e != f_25512_ && e.m_6084_() && !e.m_5833_());
        Entity best = null;
        double bestD = (double) f_25514_ * f_25514_;
        for (LivingEntity e : found) {
            double d = e.m_20280_(f_25512_);
            if (d <= bestD) {
                best = e;
                bestD = d;
            }
        }
        return best;
    }

    @Override
    public boolean m_8045_() {
        if (f_25513_ == null || !f_25513_.m_6084_()) return false;
        if (f_25512_.m_20280_(f_25513_) > (double) f_25514_ * f_25514_) return false;
        return lookTime > 0;
    }

    @Override
    public void m_8056_() { lookTime = 40 + f_25512_.m_217043_().m_188503_(40); }

    @Override
    public void m_8041_() { f_25513_ = null; }

    @Override
    public boolean m_183429_() { return true; }

    @Override
    public void m_8037_() {
        if (f_25513_ != null && f_25513_.m_6084_()) {
            f_25512_.m_21563_().m_24960_(f_25513_, 10.0F, (float) f_25512_.m_8132_());
            lookTime--;
        }
    }
}
