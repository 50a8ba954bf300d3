package com.rallavel.mod.blockentity;

import com.rallavel.mod.block.DeerPlasterCastBlock;
import com.rallavel.mod.registry.ModBlockEntities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Tracks the 30-second set timer of the deer plaster cast. While it sets, a
 * crack animation is shown (block-break overlay keyed to a fake breaker id,
 * stages 0-9), along with an action-bar progress readout and particles. At the
 * end the block becomes READY, a sound and particles play and the crack clears.
 */
public class DeerPlasterCastBlockEntity extends BlockEntity {

    /**
     * 600 ticks, which is 30 seconds at 20 ticks per second. Both the crack stage and the percent
     * below are scaled against it.
     */
    public static final int SET_TICKS = 30 * 20;

    private int progress = 0;

    public DeerPlasterCastBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DEER_PLASTER_CAST.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, DeerPlasterCastBlockEntity be) {
        // Once READY, nothing below runs, so progress stays at its last value and is never reset.
        if (state.m_61143_(DeerPlasterCastBlock.READY)) {
            return;
        }
        be.progress++;

        // Crack stages 0-9, updated every 30 ticks.
        if (be.progress % 30 == 0) {
            // One stage per 60 ticks: progress 30 gives 0 and 540 gives 9. At 600 the formula
            // reaches 10, so the cap holds it at 9 for that last tick before the overlay is
            // cleared.
            int stage = Math.min(9, (be.progress * 10) / SET_TICKS);
            // The crack update runs on any Level, unlike the readout and particles below, which
            // need a ServerLevel.
            level.m_6801_(fakeBreakerId(pos), pos, stage);
        }
        if (be.progress % 20 == 0 && level instanceof ServerLevel serverLevel) {
            // One percent per 6 ticks, refreshed every 20 ticks: 20 gives 3 and 300 gives 50. At
            // 600 it would read 100, so the readout tops out at 99 and the READY cue marks the
            // end.
            int percent = Math.min(99, (be.progress * 100) / SET_TICKS);
            Component msg = Component.m_237110_("message.rallavel.cast_progress", percent)
                .m_130940_(ChatFormatting.GRAY);
            for (ServerPlayer player : serverLevel.m_6907_()) {
                if (player.m_20183_().m_123314_(pos, 8.0)) {
                    player.m_5661_(msg, true); // action bar
                }
            }
            serverLevel.m_8767_(ParticleTypes.f_123790_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.2, pos.m_123343_() + 0.5,
                3, 0.3, 0.05, 0.3, 0.0);
        }

        if (be.progress >= SET_TICKS) {
            // Stage -1 clears the overlay. It must happen on this tick because READY stops every
            // later tick, which would leave the crack in place.
            level.m_6801_(fakeBreakerId(pos), pos, -1);
            level.m_46597_(pos, state.m_61124_(DeerPlasterCastBlock.READY, true));
            level.m_5594_(null, pos, SoundEvents.f_11711_, SoundSource.BLOCKS, 0.9f, 1.3f);
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123748_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.3, pos.m_123343_() + 0.5,
                    6, 0.3, 0.1, 0.3, 0.0);
            }
        }
        be.m_6596_();
    }

    /** A negative, pos-derived breaker id so the crack overlay never collides with a real entity. */
    private static int fakeBreakerId(BlockPos pos) {
        // Taking % before abs means abs never sees Integer.MIN_VALUE. Results lie in
        // -299999..-200000, away from PlasterCastBlockEntity's range. Positions whose hashes agree
        // modulo 100000 share an id.
        return -Math.abs(pos.hashCode() % 100000) - 200000;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("SetProgress", progress);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Must use the same key as the save above, or a reloaded cast starts again from zero.
        progress = tag.m_128451_("SetProgress");
    }
}
