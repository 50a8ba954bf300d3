/*
 * Defines a rack block whose work is done by a DryingRackBlockEntity. The block reads the
 * HorizontalDirectionalBlock.f_54117_ facing it registers to choose one of two shapes. It gives
 * the entity a serverTick ticker only when level.f_46443_ is false. A click opens the entity
 * through player.m_5893_, and before the block is replaced by a different block the entity is
 * passed to Containers.m_19002_.
 */
package com.rallavel.mod.block;

import com.rallavel.mod.blockentity.DryingRackBlockEntity;
import com.rallavel.mod.registry.ModBlockEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Drying rack with its own inventory, ticked on the server. Right-clicking
 * opens its menu; its contents drop when the block is removed.
 */
public class DryingRackBlock extends BaseEntityBlock {
    /**
     * SHAPE_NS is long on the X axis and thin on Z, for facings on the Z axis; SHAPE_EW is the
     * same box turned 90 degrees.
     */
    private static final VoxelShape SHAPE_NS = Block.m_49796_(1, 0, 5, 15, 16, 11);
    private static final VoxelShape SHAPE_EW = Block.m_49796_(5, 0, 1, 11, 16, 15);

    public DryingRackBlock(Properties props) {
        super(props);
        // The default state faces NORTH; placement replaces it through m_5573_.
        m_49959_(f_49792_.m_61090_().m_61124_(HorizontalDirectionalBlock.f_54117_, Direction.NORTH));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        Direction facing = state.m_61143_(HorizontalDirectionalBlock.f_54117_);
        // For example, facing SOUTH lies on the Z axis and gets SHAPE_NS, while EAST gets
        // SHAPE_EW.
        return facing.m_122434_() == Direction.Axis.Z ? SHAPE_NS : SHAPE_EW;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The facing is taken from context.m_8125_() passed through m_122424_().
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
        return new DryingRackBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // When level.f_46443_ is true no ticker is returned, so serverTick only ever runs when it
        // is false.
        if (level.f_46443_) return null;
        return m_152132_(type, ModBlockEntities.DRYING_RACK.get(),
                (lvl, pos, st, be) -> DryingRackBlockEntity.serverTick(lvl, pos, st, (DryingRackBlockEntity) be));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_ && level.m_7702_(pos) instanceof DryingRackBlockEntity rack) {
            // The menu opens only when the entity at pos is a DryingRackBlockEntity; otherwise
            // nothing happens, but the same result is still returned.
            player.m_5893_(rack);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Contents are dropped only when state.m_60713_ is false for the new state's m_60734_
        // block and a DryingRackBlockEntity is still at pos. The superclass call after this runs
        // in every case.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof DryingRackBlockEntity rack) {
            net.minecraft.world.Containers.m_19002_(level, pos, rack);
        }
        super.m_6810_(state, level, pos, newState, moved);
    }
}
