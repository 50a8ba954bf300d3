/*
 * Defines a cast block backed by a DeerPlasterCastBlockEntity, with two states: VARIANT, shared
 * with the footprint block, and READY. While READY is false and level.f_46443_ is false, the block
 * supplies DeerPlasterCastBlockEntity.serverTick as its ticker, and a click only sends the grey
 * message.rallavel.cast_setting text. Once READY is true, no ticker is returned, and clicking or
 * breaking spawns a cast item whose CastVariant tag copies VARIANT. Breaking before it is ready
 * spawns plaster of paris instead. popCast is public and static, so it works for any state that
 * carries VARIANT.
 */
package com.rallavel.mod.block;

import com.rallavel.mod.blockentity.DeerPlasterCastBlockEntity;
import com.rallavel.mod.registry.ModBlockEntities;
import com.rallavel.mod.registry.ModItems;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A plaster cast setting over a footprint; it keeps the print's variant. Once
 * ready, right-click it to recover a footprint cast. Breaking it also yields the
 * cast when ready, or the plaster of paris while it is still setting.
 */
public class DeerPlasterCastBlock extends BaseEntityBlock {
    /**
     * Reuses the footprint's property object, so both blocks accept the same 0..8 values.
     */
    public static final IntegerProperty VARIANT = DeerFootprintBlock.VARIANT;
    public static final BooleanProperty READY = BooleanProperty.m_61465_("ready");

    private static final VoxelShape SHAPE = Block.m_49796_(3, 0, 3, 13, 1.5, 13);

    public DeerPlasterCastBlock(Properties props) {
        super(props);
        // A new cast starts with READY false, so m_142354_ gives it a ticker from the start.
        m_49959_(f_49792_.m_61090_().m_61124_(VARIANT, 0).m_61124_(READY, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(VARIANT, READY);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Overrides the BaseEntityBlock render shape with MODEL so the block model is drawn.
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, net.minecraft.world.level.BlockGetter level, BlockPos pos,
                              net.minecraft.world.phys.shapes.CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    public boolean m_7898_(BlockState state, net.minecraft.world.level.LevelReader level, BlockPos pos) {
        return level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), net.minecraft.core.Direction.UP);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        if (!state.m_61143_(READY)) {
            if (!level.f_46443_) {
                player.m_5661_(
                        net.minecraft.network.chat.Component.m_237115_("message.rallavel.cast_setting")
                                .m_130940_(net.minecraft.ChatFormatting.GRAY), true);
            }
            // The click is answered with m_19078_ on both sides, even though the message is only
            // sent when level.f_46443_ is false.
            return InteractionResult.m_19078_(level.f_46443_);
        }
        if (!level.f_46443_) {
            // The drop reads VARIANT from the state argument, so the following m_7471_ call does
            // not affect what is dropped.
            popCast(level, pos, state);
            level.m_7471_(pos, false);
            level.m_5594_(null, pos, net.minecraft.sounds.SoundEvents.f_11708_,
                    net.minecraft.sounds.SoundSource.BLOCKS, 0.8F, 1.2F);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /** Drops a finished cast tagged with this block's variant. */
    public static void popCast(Level level, BlockPos pos, BlockState state) {
        ItemStack cast = new ItemStack(ModItems.DEER_FOOTPRINT_CAST.get());
        // The variant is written as an int on the stack's tag. For example, VARIANT 5 gives an
        // item with CastVariant 5.
        cast.m_41784_().m_128405_("CastVariant", state.m_61143_(VARIANT));
        // Spawned at the block's x and z centre (+0.5) and 0.3 above its base.
        ItemEntity entity = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.3, pos.m_123343_() + 0.5, cast);
        entity.m_32060_();
        level.m_7967_(entity);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // Nothing is dropped when level.f_46443_ is true or player.m_7500_() is true; the
        // superclass call below runs in every case.
        if (!level.f_46443_ && !player.m_7500_()) {
            if (state.m_61143_(READY)) {
                popCast(level, pos, state);
            } else {
                ItemEntity paris = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.3, pos.m_123343_() + 0.5,
                        new ItemStack(ModItems.PLASTER_OF_PARIS.get()));
                paris.m_32060_();
                level.m_7967_(paris);
            }
        }
        super.m_5707_(level, pos, state, player);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DeerPlasterCastBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
                                                                  BlockEntityType<T> type) {
        // The ticker is chosen per state, so only states with READY false get serverTick, and only
        // when level.f_46443_ is false.
        if (level.f_46443_ || state.m_61143_(READY)) {
            return null;
        }
        // The cast of be in the lambda relies on m_152132_ being given
        // ModBlockEntities.DEER_PLASTER_CAST as the expected type.
        return m_152132_(type, ModBlockEntities.DEER_PLASTER_CAST.get(),
                (lvl, p, s, be) -> DeerPlasterCastBlockEntity.serverTick(lvl, p, s, (DeerPlasterCastBlockEntity) be));
    }
}
