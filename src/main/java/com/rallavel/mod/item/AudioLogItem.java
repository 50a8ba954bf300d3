/*
 * Stores a recording in the item's NBT as four values, an event list, a duration in ticks, a day
 * number and a random id, all written together by initialize. Using the item on the server hands
 * the events to PlaybackManager, or schedules a hiss when the list is empty, and sends the player
 * a status message. The display name and the tooltip read the same tags. An empty list on a tagged
 * stack counts as blank, while a stack without the id tag is described as unused.
 */
package com.rallavel.mod.item;

import com.rallavel.mod.event.PlaybackManager;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * A tape holding a list of recorded events. Right-click to play it back;
 * a tape with nothing recorded plays a hiss instead.
 */
public class AudioLogItem extends Item {

    /**
     * These keys are shared by initialize, the readers and the tooltip, so renaming one leaves
     * data already saved on existing stacks unreadable.
     */
    public static final String TAG_EVENTS = "Events";
    public static final String TAG_DURATION = "Duration";
    public static final String TAG_DAY = "Day";
    public static final String TAG_ID = "LogId";

    public AudioLogItem(Properties properties) {
        super(properties.m_41487_(1));
    }

    /** Initializes a freshly recorded tape's NBT. */
    public static void initialize(ItemStack stack, ListTag events, long durationTicks, Level level) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128365_(TAG_EVENTS, events.m_6426_());
        tag.m_128356_(TAG_DURATION, durationTicks);
        // Day numbers start at 1, so a level value from 0 to 23999 stores day 1, and 24000 stores
        // day 2.
        tag.m_128356_(TAG_DAY, level.m_46468_() / 24000L + 1L);
        // Each recording gets a new random id, and the tooltip uses the presence of this key to
        // tell a written tape from an unused one.
        tag.m_128359_(TAG_ID, UUID.randomUUID().toString());
    }

    public static ListTag getEvents(ItemStack stack) {
        // A stack with no tag yields a new empty list rather than null, so callers can call
        // isEmpty on the result directly.
        CompoundTag tag = stack.m_41783_();
        // 10 = compound tag type
        return tag == null ? new ListTag() : tag.m_128437_(TAG_EVENTS, 10);
    }

    public static boolean isBlank(ItemStack stack) {
        // This is true both for a stack with no NBT and for a written tape whose event list is
        // empty.
        return getEvents(stack).isEmpty();
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Playback is scheduled only on the server, and the client just returns the holder.
        if (!level.f_46443_) {
            playBack(level, player, stack);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    /**
     * Queues a tape's playback for the player. A tape with nothing recorded
     * instead plays a blank-tape hiss.
     */
    public static void playBack(Level level, Player player, ItemStack stack) {
        ListTag events = getEvents(stack);
        // Each branch schedules audio and sends a message, grey for a blank tape and green for one
        // that is playing.
        if (events.isEmpty()) {
            PlaybackManager.scheduleHiss(level, player);
            player.m_5661_(Component.m_237115_("message.rallavel.blank_tape").m_130940_(ChatFormatting.GRAY), true);
        } else {
            PlaybackManager.schedule(level, player, events);
            player.m_5661_(Component.m_237115_("message.rallavel.playing_tape").m_130940_(ChatFormatting.GREEN), true);
        }
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Only a stack that has NBT but no events gets the blank name, so a stack with no tag at
        // all keeps the default name even though isBlank is true for it.
        if (isBlank(stack) && stack.m_41782_()) {
            return Component.m_237115_("item.rallavel.audio_log.blank");
        }
        return super.m_7626_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        CompoundTag tag = stack.m_41783_();
        // The id key marks a tape written by initialize, and without it the tooltip shows only the
        // unused line, with no duration or day.
        if (tag != null && tag.m_128441_(TAG_ID)) {
            int events = getEvents(stack).size();
            // Duration is stored in ticks and integer division by 20 truncates, so 59 ticks shows
            // as 2 seconds.
            long seconds = tag.m_128454_(TAG_DURATION) / 20L;
            long day = tag.m_128454_(TAG_DAY);
            tooltip.add(Component.m_237110_("tooltip.rallavel.audio_log.info", seconds, day)
                    .m_130940_(ChatFormatting.GRAY));
            // A written tape with no events gets the blank line, which matches the blank display
            // name.
            if (events > 0) {
                tooltip.add(Component.m_237110_("tooltip.rallavel.audio_log.events", events)
                        .m_130940_(ChatFormatting.GREEN));
            } else {
                tooltip.add(Component.m_237115_("tooltip.rallavel.audio_log.blank")
                        .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
            }
        } else {
            tooltip.add(Component.m_237115_("tooltip.rallavel.audio_log.unused")
                    .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        }
        super.m_7373_(stack, level, tooltip, flag);
    }
}
