// Plain stand-in for Minecraft 1.20.1 (mob navigation): written from the mod's call sites.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

/**
 * Straight-line navigation: each tick the mob is pushed horizontally toward its target at
 * (movement speed attribute x speed modifier) blocks per tick, stepping up single blocks as it
 * walks. It is done on arrival (horizontally within half a block), when told to stop, or when it
 * makes no progress for 60 ticks or would walk into water it avoids.
 */
public class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    @Nullable private Vec3 target;
    @Nullable private Entity targetEntity;
    private double speedModifier;
    private int stuckTicks;
    private double lastDistance = Double.MAX_VALUE;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    /** moveTo(x, y, z, speed) */
    public boolean m_26519_(double x, double y, double z, double speed) {
        if (Double.isNaN(x) || Double.isNaN(y) || Double.isNaN(z)) return false;
        Vec3 next = new Vec3(x, y, z);
        if (target == null || targetEntity != null || next.m_82557_(target) > 1.0E-6) resetProgress();
        this.target = next;
        this.targetEntity = null;
        this.speedModifier = speed;
        return true;
    }

    /** moveTo(entity, speed): follows the entity as it moves. */
    public boolean m_5624_(Entity entity, double speed) {
        if (targetEntity != entity) resetProgress();
        this.targetEntity = entity;
        this.target = entity.m_20182_();
        this.speedModifier = speed;
        return true;
    }

    private void resetProgress() {
        stuckTicks = 0;
        lastDistance = Double.MAX_VALUE;
    }

    /** stop */
    public void m_26573_() {
        target = null;
        targetEntity = null;
    }

    /** isDone */
    public boolean m_26571_() { return target == null; }

    /** isInProgress */
    public boolean m_26572_() { return target != null; }

    /** getTargetPos */
    @Nullable
    public BlockPos m_26567_() {
        return target == null ? null : Entity.cell(target.f_82479_, target.f_82480_, target.f_82481_);
    }

    /** setSpeedModifier */
    public void m_26517_(double speed) { this.speedModifier = speed; }

    /** The speed this navigation moves at, in blocks per tick. */
    public double blocksPerTick() { return f_26494_.m_6113_() * speedModifier; }

    /** tick */
    public void m_7638_() {
        if (target == null) return;
        if (targetEntity != null) {
            if (!targetEntity.m_6084_()) {
                m_26573_();
                return;
            }
            target = targetEntity.m_20182_();
        }
        double dx = target.f_82479_ - f_26494_.m_20185_();
        double dz = target.f_82481_ - f_26494_.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        double reach = targetEntity != null ? Math.max(0.5D, (f_26494_.m_20205_() + targetEntity.m_20205_()) / 2.0D) : 0.5D;
        if (dist <= reach) {
            m_26573_();
            return;
        }
        if (dist < lastDistance - 0.01D) {
            lastDistance = dist;
            stuckTicks = 0;
        } else if (++stuckTicks > 60) {
            m_26573_();
            return;
        }
        double step = Math.min(blocksPerTick(), dist);
        double mx = dx / dist * step;
        double mz = dz / dist * step;
        if (f_26494_.m_21439_(BlockPathTypes.WATER) < 0.0F && !f_26494_.m_20069_()) {
            BlockPos ahead = Entity.cell(f_26494_.m_20185_() + dx / dist * (step + f_26494_.m_20205_() / 2.0D), f_26494_.m_20186_(),
                    f_26494_.m_20189_() + dz / dist * (step + f_26494_.m_20205_() / 2.0D));
            if (f_26495_.m_8055_(ahead).m_60713_(Blocks.f_49990_) || f_26495_.m_8055_(ahead.m_7495_()).m_60713_(Blocks.f_49990_)) {
                m_26573_();
                return;
            }
        }
        Vec3 m = f_26494_.m_20184_();
        f_26494_.m_20334_(mx, m.f_82480_, mz);
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0D);
        if (yaw < -180.0F) yaw += 360.0F;
        f_26494_.m_146922_(yaw);
        f_26494_.f_20885_ = yaw;
    }
}
