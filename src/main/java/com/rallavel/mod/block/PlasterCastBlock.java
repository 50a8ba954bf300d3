/*
 * A thin plaster slab that starts not ready and is ticked on the server by its block entity while
 * not ready, then yields a footprint cast item carrying its color and age class as integer tag
 * values. Using it before it is ready only shows a gray action-bar message; using it when ready
 * drops the cast, removes the block and plays a sound. Breaking it outside creative mode drops the
 * cast when ready, or one plaster item otherwise. popCast reads only the passed state, so any
 * state holding COLOR and AGE_CLASS works with it.
 */
package com.rallavel.mod.block;

import com.rallavel.mod.blockentity.PlasterCastBlockEntity;
import com.rallavel.mod.registry.ModBlockEntities;
import com.rallavel.mod.registry.ModItems;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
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
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A slab of setting plaster. Shares its color and age class properties with the footprint block.
 * Once READY it can be lifted as a footprint cast item; breaking it earlier refunds the plaster instead.
 */
public class PlasterCastBlock extends BaseEntityBlock {

    /**
     * The same property objects as FootprintBlock, so a color or age class value valid on one
     * block's state is valid on the other's.
     */
    public static final IntegerProperty COLOR = FootprintBlock.COLOR;
    public static final IntegerProperty AGE_CLASS = FootprintBlock.AGE_CLASS;
    public static final BooleanProperty READY = BooleanProperty.m_61465_("ready");

    /**
     * Half a pixel taller than the footprint shape, with the same one-pixel inset.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(1, 0, 1, 15, 1.5, 15);

    public PlasterCastBlock(Properties props) {
        super(props);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(COLOR, 0).m_61124_(AGE_CLASS, 2).m_61124_(READY, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) {
        b.m_61104_(COLOR, AGE_CLASS, READY);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // BaseEntityBlock renders invisibly by default, so MODEL is needed for the block model to
        // draw.
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // While not ready the use is still consumed, so nothing else happens on that click; the
        // message goes to the clicking player's action bar from the server.
        if (!state.m_61143_(READY)) {
            if (!level.f_46443_) {
                player.m_5661_(Component.m_237115_("message.rallavel.cast_setting")
                        .m_130940_(ChatFormatting.GRAY), true);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
        if (!level.f_46443_) {
            popCast(level, pos, state);
            level.m_7471_(pos, false);
            level.m_5594_(null, pos, SoundEvents.f_11708_, SoundSource.BLOCKS, 0.8F, 1.2F);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /** Pops a finished plaster cast carrying this block's color + age class. */
    public static void popCast(Level level, BlockPos pos, BlockState state) {
        ItemStack cast = new ItemStack(ModItems.FOOTPRINT_CAST.get());
        CompoundTag tag = cast.m_41784_();
        // The item's tag gets both values as ints; e.g. a state with color 3 and age class 1 gives
        // CastColor 3 and CastAge 1.
        tag.m_128405_("CastColor", state.m_61143_(COLOR));
        tag.m_128405_("CastAge", state.m_61143_(AGE_CLASS));
        // Spawned at the block's horizontal centre, 0.3 above its base, with the default pickup
        // delay.
        ItemEntity drop = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.3,
                pos.m_123343_() + 0.5, cast);
        drop.m_32060_();
        level.m_7967_(drop);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // Runs as the player starts breaking the block; clients and creative players spawn
        // nothing, so each survival break drops exactly one item.
        if (!level.f_46443_ && !player.m_7500_()) {
            if (state.m_61143_(READY)) {
                popCast(level, pos, state);
            } else {
                ItemEntity refund = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.3,
                        pos.m_123343_() + 0.5, new ItemStack(ModItems.PLASTER_OF_PARIS.get()));
                refund.m_32060_();
                level.m_7967_(refund);
            }
        }
        // Super is still called so the normal break handling runs after the drop.
        super.m_5707_(level, pos, state, player);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new PlasterCastBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
                                                                  BlockEntityType<T> type) {
        // A ticker is handed out only on the server and only for a not-ready state, so a ready
        // cast stops ticking; the helper also returns null when the type is not the plaster cast
        // block entity type.
        if (level.f_46443_ || state.m_61143_(READY)) return null;
        return m_152132_(type, ModBlockEntities.PLASTER_CAST.get(),
                (lvl, pos, st, be) -> PlasterCastBlockEntity.serverTick(lvl, pos, st, (PlasterCastBlockEntity) be));
    }
}
