package com.rallavel.mod.item;

import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.registry.ModSounds;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Tree Knock Stick — a stout wooden stick for rapping on tree trunks.
 *
 * <p>A knock on a log plays {@code bigfoot.knock} at the block and fires
 * {@link BigfootEntity#onPlayerKnock}, then puts the stick on cooldown.</p>
 */
public class TreeKnockStickItem extends Item {

    /** Ticks (5 seconds) between knocks, per player — shared by every
     *  stick, since the cooldown is set on the item. */
    public static final int COOLDOWN_TICKS = 100;

    public TreeKnockStickItem(Item.Properties properties) {
        super(properties.m_41487_(1));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockState state = level.m_8055_(context.m_8083_());
        Player player = context.m_43723_();
        // With no player there is no one to put on cooldown or pass to onPlayerKnock, so the use
        // passes.
        if (player == null) return InteractionResult.PASS;

        // The knock needs a log.
        if (!state.m_204336_(BlockTags.f_13106_)) {
            // PASS leaves the click free for other handlers when the block is not a log.
            return InteractionResult.PASS;
        }

        // Runs on the server only. The ServerLevel cast below depends on this branch.
        if (!level.f_46443_) {
            // The knock sound goes out for everyone in earshot.
            level.m_6263_(null, context.m_8083_().m_123341_() + 0.5,
                    context.m_8083_().m_123342_() + 0.5,
                    context.m_8083_().m_123343_() + 0.5,
                    ModSounds.BIGFOOT_KNOCK.get(), SoundSource.PLAYERS, 3.5f,
                    1.05f + level.f_46441_.m_188501_() * 0.1f);
            // The hook runs before the cooldown is set, so it sees the knock before the stick
            // locks.
            BigfootEntity.onPlayerKnock((ServerLevel) level,
                    context.m_8083_(), player);
            // Cooldown shared by all sticks — a knock every five seconds at most.
            player.m_36335_().m_41524_(this, COOLDOWN_TICKS);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                        List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.rallavel.tree_knock_stick")
                .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
