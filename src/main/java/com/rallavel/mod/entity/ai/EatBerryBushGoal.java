package com.rallavel.mod.entity.ai;

import com.rallavel.mod.block.BerryBushBlock;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MoveToBlockGoal;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The mob walks up to a ripe berry bush (age 2 or more) and eats from it.
 * After a short delay the bush drops back to age 1 and the mob heals a little.
 *
 * The {@code gate} predicate lets this goal stand down whenever it returns
 * false, so other behaviours can keep the pathfinder.
 */
public class EatBerryBushGoal extends MoveToBlockGoal {

    private final PathfinderMob eater;
    private final Predicate<PathfinderMob> gate;
    private int eatDelay;

    public EatBerryBushGoal(PathfinderMob eater, double speed, Predicate<PathfinderMob> gate) {
        // Each tick bails out until m_25625_() is true, so eating only ever happens once
        // that check passes.
        super(eater, speed, 16, 4);
        this.eater = eater;
        this.gate = gate;
    }

    @Override
    public boolean m_8036_() {
        // The gate is tested first. Because && short-circuits, super.m_8036_() never runs while
        // the gate says no.
        return gate.test(eater) && super.m_8036_();
    }

    @Override
    protected boolean m_6465_(LevelReader level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // Only bushes at age 2 or more are targets. The tick repeats this test before anything is
        // changed.
        return state.m_60734_() instanceof BerryBushBlock
                && state.m_61143_(BerryBushBlock.AGE) >= 2;
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        // Each start counts its delay from zero, so a delay left over from an earlier run can't
        // make the mob eat early.
        this.eatDelay = 0;
    }

    @Override
    public double m_8052_() {
        return 1.8D;
    }

    @Override
    public void m_8037_() {
        super.m_8037_();
        if (!m_25625_()) {
            return;
        }
        // The delay only grows on ticks that get past that check. The 20th such tick is the one that
        // eats.
        if (++eatDelay >= 20) {
            BlockState state = eater.m_9236_().m_8055_(this.f_25602_);
            // The bush is read again because it may have changed since it was picked. If it is no
            // longer ripe, nothing is eaten, but the delay still resets and m_8041_() still runs.
            if (state.m_60734_() instanceof BerryBushBlock
                    && state.m_61143_(BerryBushBlock.AGE) >= 2) {
                eater.m_9236_().m_7731_(
                        this.f_25602_,
                        state.m_61124_(BerryBushBlock.AGE, 1),
                        2);
                eater.m_9236_().m_5594_(null, this.f_25602_, SoundEvents.f_11912_,
                        SoundSource.NEUTRAL, 1.0f, 0.9f + eater.m_217043_().m_188501_() * 0.2f);
                eater.m_5634_(2.0f); // a mouthful
            }
            // Both steps run whether or not the bush was eaten, so each run makes at most one
            // attempt.
            eatDelay = 0;
            m_8041_();
        }
    }
}
