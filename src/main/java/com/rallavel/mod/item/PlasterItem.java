/*
 * Turns a footprint block into a plaster cast of the matching kind when the item is used on it.
 * FootprintBlock becomes PLASTER_CAST and keeps its colour and age class. DeerFootprintBlock
 * becomes DEER_PLASTER_CAST and keeps its variant. Both casts start with READY false. The block
 * swap, the item use and the message happen only on the server through consumeAndAnnounce, and any
 * other block returns PASS.
 */
package com.rallavel.mod.item;

import com.rallavel.mod.block.DeerFootprintBlock;
import com.rallavel.mod.block.DeerPlasterCastBlock;
import com.rallavel.mod.block.FootprintBlock;
import com.rallavel.mod.block.PlasterCastBlock;
import com.rallavel.mod.registry.ModBlocks;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Plaster: pour onto a footprint to turn it into a plaster cast block. */
public class PlasterItem extends Item {

    public PlasterItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = level.m_8055_(pos);

        if (state.m_60734_() instanceof FootprintBlock) {
            // Only the server replaces the block; both sides still return a result built from the
            // client flag, so the use counts as handled on each side.
            if (!level.f_46443_) {
                // Starts from the cast's default state and copies COLOR and AGE_CLASS across, so
                // those properties must accept every value the footprint block can hold.
                BlockState cast = ModBlocks.PLASTER_CAST.get().m_49966_()
                        .m_61124_(PlasterCastBlock.COLOR, state.m_61143_(FootprintBlock.COLOR))
                        .m_61124_(PlasterCastBlock.AGE_CLASS, state.m_61143_(FootprintBlock.AGE_CLASS))
                        .m_61124_(PlasterCastBlock.READY, false);
                // The footprint is replaced in place at the same position, so nothing of it
                // remains afterwards.
                level.m_46597_(pos, cast);
                consumeAndAnnounce(context, pos);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        if (state.m_60734_() instanceof DeerFootprintBlock) {
            if (!level.f_46443_) {
                // Only VARIANT is carried over for deer casts; any other properties keep their
                // defaults.
                BlockState cast = ModBlocks.DEER_PLASTER_CAST.get().m_49966_()
                        .m_61124_(DeerPlasterCastBlock.VARIANT, state.m_61143_(DeerFootprintBlock.VARIANT))
                        .m_61124_(DeerPlasterCastBlock.READY, false);
                level.m_46597_(pos, cast);
                consumeAndAnnounce(context, pos);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // Other blocks return PASS, and the stack is left untouched.
        return InteractionResult.PASS;
    }

    /**
     * Shared by both branches: plays the pour sound at the block, uses up one plaster and tells
     * the player.
     */
    private static void consumeAndAnnounce(UseOnContext context, BlockPos pos) {
        Level level = context.m_43725_();
        level.m_5594_(null, pos, SoundEvents.f_12392_, SoundSource.BLOCKS, 0.8f, 0.8f);
        // The stack shrinks by one unless a player is present and m_7500_ is true for them; a use
        // with no player always consumes plaster.
        if (context.m_43723_() == null || !context.m_43723_().m_7500_()) {
            context.m_43722_().m_41774_(1);
        }
        // The message needs a player, so a use with no player gets only the sound and the
        // consumption.
        if (context.m_43723_() != null) {
            context.m_43723_().m_5661_(
                    Component.m_237115_("message.rallavel.cast_poured").m_130940_(ChatFormatting.GRAY), true);
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.rallavel.plaster").m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
