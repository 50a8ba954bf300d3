package com.rallavel.mod.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * A torn recipe page. Right-clicking it reads it: the agent mix recipe is
 * unlocked for the player, the trailmix_agent entry is unlocked in the first
 * field journal in the inventory, and the page is used up (except in creative).
 */
public class TornRecipePageItem extends Item {

    public TornRecipePageItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // All effects happen only when f_46443_ is false. Reading another page repeats the same
        // unlock.
        if (!level.f_46443_) {
            // Unlock the agent mix recipe in the player's persisted data.
            CompoundTag persisted = player.getPersistentData().m_128469_("PlayerPersisted");
            persisted.m_128379_("rallavel_agent_mix_unlocked", true);
            // Written back under the same key, so the flag ends up stored in PlayerPersisted
            // however the compound was obtained.
            player.getPersistentData().m_128365_("PlayerPersisted", persisted);

            // Unlock the trailmix_agent entry in the first field journal in the inventory.
            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                ItemStack candidate = player.m_150109_().m_8020_(i);
                if (candidate.m_41720_() instanceof FieldJournalItem) {
                    FieldJournalItem.unlockFloraEntry(candidate, "trailmix_agent");
                    break;
                }
            }

            player.m_5661_(Component.m_237115_("item.rallavel.torn_recipe_page.read1")
                    .m_130940_(ChatFormatting.GOLD), false);
            player.m_5661_(Component.m_237115_("item.rallavel.torn_recipe_page.read2")
                    .m_130940_(ChatFormatting.YELLOW), false);
            player.m_5661_(Component.m_237115_("item.rallavel.torn_recipe_page.read3")
                    .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC), false);
            level.m_5594_(null, player.m_20183_(),
                    SoundEvents.f_11713_,
                    SoundSource.PLAYERS, 1f, 1f);
            // The page is kept when f_35937_ is set on the player's abilities, and used up
            // otherwise.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }

        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.rallavel.torn_recipe_page.tooltip")
                .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
    }
}
