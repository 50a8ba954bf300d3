// Plain stand-in for Minecraft 1.20.1 (find a wanted block nearby and walk onto it): written from the mod's call sites.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.phys.Vec3;

public abstract class MoveToBlockGoal extends Goal {
    protected final PathfinderMob f_25598_;
    public final double f_25599_; // speed modifier
    protected int f_25600_; // ticks before the next search
    protected int f_25601_; // try ticks
    protected BlockPos f_25602_ = new BlockPos(0, 0, 0); // chosen block
    private int maxStayTicks;
    private boolean reachedTarget;
    private final int searchRange;
    private final int verticalSearchRange;

    public MoveToBlockGoal(PathfinderMob mob, double speed, int searchRange) {
        this(mob, speed, searchRange, 1);
    }

    public MoveToBlockGoal(PathfinderMob mob, double speed, int searchRange, int verticalSearchRange) {
        this.f_25598_ = mob;
        this.f_25599_ = speed;
        this.searchRange = searchRange;
        this.verticalSearchRange = verticalSearchRange;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.JUMP));
    }

    /** isValidTarget */
    protected abstract boolean m_6465_(LevelReader level, BlockPos pos);

    @Override
    public boolean m_8036_() {
        if (f_25600_ > 0) {
            f_25600_--;
            return false;
        }
        f_25600_ = m_6099_(f_25598_);
        return m_25626_();
    }

    /** nextStartTick */
    protected int m_6099_(PathfinderMob mob) { return 200 + mob.m_217043_().m_188503_(200); }

    @Override
    public boolean m_8045_() {
        return f_25601_ >= -maxStayTicks && f_25601_ <= 1200 && m_6465_(f_25598_.m_9236_(), f_25602_);
    }

    @Override
    public void m_8056_() {
        moveMobToBlock();
        f_25601_ = 0;
        maxStayTicks = f_25598_.m_217043_().m_188503_(f_25598_.m_217043_().m_188503_(1200) + 1200) + 1200;
    }

    protected void moveMobToBlock() {
        BlockPos t = m_6669_();
        // Aims one block above m_6669_(), two above the chosen block, where the game's version
        // aims one above the chosen block itself.
        f_25598_.m_21573_().m_26519_(t.m_123341_() + 0.5D, t.m_123342_() + 1, t.m_123343_() + 0.5D, f_25599_);
    }

    /** acceptedDistance */
    public double m_8052_() { return 1.0D; }

    /** getMoveToTarget */
    protected BlockPos m_6669_() { return f_25602_.m_7494_(); }

    @Override
    public boolean m_183429_() { return true; }

    @Override
    public void m_8037_() {
        BlockPos t = m_6669_();
        Vec3 center = new Vec3(t.m_123341_() + 0.5D, t.m_123342_() + 0.5D, t.m_123343_() + 0.5D);
        if (center.m_82557_(f_25598_.m_20182_()) > m_8052_() * m_8052_()) {
            reachedTarget = false;
            f_25601_++;
            // Renews the path through moveMobToBlock at that raised height, where the game re-aims
            // at m_6669_() itself.
            if (f_25601_ % 40 == 0) moveMobToBlock();
        } else {
            reachedTarget = true;
            f_25601_--;
        }
    }

    /** isReachedTarget */
    protected boolean m_25625_() { return reachedTarget; }

    /** findNearestBlock: layers at the mob's level first, then alternately above and below; square rings outward. */
    protected boolean m_25626_() {
        BlockPos origin = f_25598_.m_20183_();
        for (int layer = 0; layer <= 2 * verticalSearchRange; layer++) {
            int dy = (layer % 2 == 0) ? -(layer / 2) : (layer + 1) / 2;
            if (dy > verticalSearchRange || dy < -verticalSearchRange) continue;
            for (int r = 0; r < searchRange; r++) {
                for (int dx = -r; dx <= r; dx++) {
                    for (int dz = -r; dz <= r; dz++) {
                        if (Math.max(Math.abs(dx), Math.abs(dz)) != r) continue;
                        BlockPos p = origin.m_7918_(dx, dy, dz);
                        if (f_25598_.m_21444_(p) && m_6465_(f_25598_.m_9236_(), p)) {
                            f_25602_ = p;
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
