package com.rallavel.mod.block;

import com.rallavel.mod.blockentity.TrailMixStationBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Trail mix station with its own six-slot inventory. Right-clicking opens its menu; its contents
 * drop when the block is removed. The block entity crafts on container changes, so it needs no
 * ticker.
 */
public class TrailMixStationBlock extends BaseEntityBlock {

    public TrailMixStationBlock(Properties props) {
        super(props);
        // The default facing is NORTH, and placement replaces it.
        m_49959_(f_49792_.m_61090_().m_61124_(HorizontalDirectionalBlock.f_54117_, Direction.NORTH));
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Faces the player, as the drying rack does.
        return m_49966_().m_61124_(HorizontalDirectionalBlock.f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(HorizontalDirectionalBlock.f_54117_);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TrailMixStationBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // The menu opens only on the server and only when a station entity is found.
        if (!level.f_46443_ && level.m_7702_(pos) instanceof TrailMixStationBlockEntity station) {
            player.m_5893_(station);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Only a change to a different block drops the six slots, before the parent removes the
        // block entity.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof TrailMixStationBlockEntity station) {
            Containers.m_19002_(level, pos, station);
        }
        super.m_6810_(state, level, pos, newState, moved);
    }
}
