/*
 * Consumes one refill on a server-side right-click to raise the photo, audio and note capacities
 * of a Field Journal in the player's inventory, then tells the player the new totals.
 */
package com.rallavel.mod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * A Field Journal Refill: right-click to expand the Photo, Audio, and Note capacities of the
 * first Field Journal in the player's inventory.
 */
public class JournalRefillItem extends Item {

    /**
     * These are added to the journal's current caps through expandCaps, so refills stack: a
     * journal at the base 50/50/100 goes to 75/75/150 after one refill and 100/100/200 after two.
     */
    public static final int PHOTO_BONUS = 25;
    public static final int AUDIO_BONUS = 25;
    public static final int NOTE_BONUS = 50;

    public JournalRefillItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // All inventory and NBT changes run on the server; the client side only reports success.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19092_(stack, true);
        }
        Inventory inv = player.m_150109_();
        // Slots are scanned in index order and the method returns at the first journal found, so
        // with several journals only that one is expanded and exactly one refill is used.
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack candidate = inv.m_8020_(i);
            if (candidate.m_41720_() instanceof FieldJournalItem) {
                FieldJournalItem.expandCaps(candidate, PHOTO_BONUS, AUDIO_BONUS, NOTE_BONUS);
                stack.m_41774_(1);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11713_, SoundSource.PLAYERS, 0.9F, 1.0F);
                // The caps are read after expandCaps, so the message shows the new totals.
                player.m_5661_(Component.m_237110_("message.rallavel.journal_refilled",
                        FieldJournalItem.photoCap(candidate), FieldJournalItem.audioCap(candidate),
                        FieldJournalItem.noteCap(candidate)), true);
                return InteractionResultHolder.m_19092_(stack, false);
            }
        }
        // Reached only when no slot holds a journal; the refill stack is left unshrunk.
        player.m_5661_(Component.m_237115_("message.rallavel.no_journal")
                .m_130940_(ChatFormatting.RED), true);
        return InteractionResultHolder.m_19092_(stack, false);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.rallavel.journal_refill")
                .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
