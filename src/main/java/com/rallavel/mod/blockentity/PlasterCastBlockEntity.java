package com.rallavel.mod.blockentity;

import com.rallavel.mod.block.PlasterCastBlock;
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
 * Tracks the gypsum wrap's set timer. Progress is driven server-side once per
 * tick; at 30 seconds the block switches to its READY state.
 *
 * While it sets: a slow crack animation (block-break overlay using a fake
 * breaker id, stages 0-9), an action-bar progress readout, and particles.
 * At the end: a readiness cue (sound + particles) and the crack clears.
 */
public class PlasterCastBlockEntity extends BlockEntity {

    /**
     * 600 ticks, which is 30 seconds at 20 ticks per second. The crack stage and the percent are
     * both scaled against it.
     */
    public static final int SET_TICKS = 30 * 20;

    private int progress = 0;

    public PlasterCastBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.PLASTER_CAST.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, PlasterCastBlockEntity be) {
        if (state.m_61143_(PlasterCastBlock.READY)) {
            return; // already set, nothing to do
        }
        // Saved as SetProgress, so a reloaded cast resumes counting rather than restarting.
        be.progress++;

        // Crack stages 0-9, updated every 30 ticks.
        if (be.progress % 30 == 0) {
            // One stage per 60 ticks: 30 gives 0 and 540 gives 9. The cap turns the 10 reached at
            // 600 into 9 for the final tick.
            int stage = Math.min(9, (be.progress * 10) / SET_TICKS);
            level.m_6801_(fakeBreakerId(pos), pos, stage);
        }
        if (be.progress % 20 == 0 && level instanceof ServerLevel serverLevel) {
            // One percent per 6 ticks: 20 gives 3. The cap stops the readout at 99, and the READY
            // cue marks completion.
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
            // Clearing with -1 must happen now, because once READY the early return skips every
            // later tick.
            level.m_6801_(fakeBreakerId(pos), pos, -1);
            level.m_46597_(pos, state.m_61124_(PlasterCastBlock.READY, true));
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
        // % before abs keeps abs away from Integer.MIN_VALUE. Ids fall in -100999..-1000, separate
        // from DeerPlasterCastBlockEntity's -299999..-200000.
        return -Math.abs(pos.hashCode() % 100000) - 1000;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("SetProgress", progress);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Must use the same key as the save above, or progress restarts from zero.
        progress = tag.m_128451_("SetProgress");
    }
}
