/*
 * A small camera block that faces the player who placed it, opens its block entity's menu when
 * used, and runs that block entity's tick on the server only. When the block is replaced by a
 * different block, each of the block entity's SLOT_COUNT slots is copied into a temporary
 * container and dropped at its position before the normal removal continues.
 */
package com.rallavel.mod.block;

import com.rallavel.mod.blockentity.TrailCameraBlockEntity;
import com.rallavel.mod.registry.ModBlockEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

/**
 * The camera mount. Right-click opens its menu; the nine stored item slots drop when the block is removed.
 */
public class TrailCameraBlock extends Block implements EntityBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /**
     * Eight pixels square, centred, and 13 pixels tall; the same shape for every facing.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(4, 0, 4, 12, 13, 12);

    public TrailCameraBlock(Properties props) {
        super(props);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) {
        b.m_61104_(FACING);
    }

    /**
     * FACING is the opposite of the placer's horizontal look direction; e.g. a player looking
     * north places a camera whose FACING is SOUTH.
     */
    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Faces the player who places it, as TrunkFurBlock does.
        return this.m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // The instanceof check skips the menu when no camera block entity is present; the cast to
        // ServerPlayer rests on this branch running only on the server.
        if (!level.f_46443_ && level.m_7702_(pos) instanceof TrailCameraBlockEntity cam) {
            NetworkHooks.openScreen((ServerPlayer) player, cam, pos);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Skips the drops when the new state is the same block, such as a FACING change, so the
        // stored items survive state updates.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof TrailCameraBlockEntity cam) {
            SimpleContainer drops = new SimpleContainer(TrailCameraBlockEntity.SLOT_COUNT);
            // Each slot is copied into the temporary container so Containers can spill them as
            // item entities.
            for (int i = 0; i < TrailCameraBlockEntity.SLOT_COUNT; i++) drops.m_6836_(i, cam.getItems().getStackInSlot(i));
            Containers.m_19002_(level, pos, drops);
        }
        // Super runs after the drops because the base handling removes the block entity that holds
        // the items.
        super.m_6810_(state, level, pos, newState, moved);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TrailCameraBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Returns null on clients and for any other block entity type, so the cast inside the
        // lambda only sees this block's own entity.
        if (level.f_46443_ || type != ModBlockEntities.TRAIL_CAMERA.get()) return null;
        return (lvl, pos, st, be) -> TrailCameraBlockEntity.serverTick(lvl, pos, st, (TrailCameraBlockEntity) be);
    }
}
