/*
 * Runs recording sessions held entirely in stack tags. Use flips Recording on and stores the start
 * time and an empty Events list. Stopping clears those tags, drains the session cost, and turns
 * the captured list and elapsed ticks into a new audio log for the player. On the server, each
 * inventory tick ends a session once MAX_SESSION_TICKS have passed, and the glint follows the
 * Recording flag. A sneaking use loads a battery instead of toggling.
 */
package com.rallavel.mod.item;

import com.rallavel.mod.event.ApparelSetBonus;
import com.rallavel.mod.registry.ModItems;
import com.rallavel.mod.registry.ModSounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Recorder. Right-click to start a recording session and again to stop it,
 * turning the recorded events into an {@link AudioLogItem} (added to the
 * inventory, or dropped if it won't fit). A recording stops itself after
 * {@link #MAX_SESSION_TICKS}. Sneak-right-click loads a battery.
 */
public class RecorderItem extends PoweredItemBase {

    /**
     * StartTime and Events exist only during a session; stopRecording removes both once it has
     * read them.
     */
    public static final String TAG_RECORDING = "Recording";
    public static final String TAG_START_TIME = "StartTime";
    public static final String TAG_EVENTS = "Events";

    /** Session cap: 2,400 ticks (two minutes). */
    public static final int MAX_SESSION_TICKS = 120 * 20;

    public RecorderItem(Properties properties) {
        super(properties);
    }

    public static boolean isRecording(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_(TAG_RECORDING);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Sneaking only tries to load a battery and never toggles recording, even while a session
        // is running.
        if (player.m_6144_()) {
            tryLoadBattery(player, stack);
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }
        // The client only reports success here; all session state changes happen on the server.
        if (level.f_46443_) return InteractionResultHolder.m_19092_(stack, true);

        if (isRecording(stack)) {
            stopRecording(level, player, stack);
        } else {
            // Charge is checked against the base cost before starting but drained only at stop,
            // where ApparelSetBonus.chargeCost recomputes the cost, so the drained amount can
            // differ from the checked one.
            if (!hasCharge(stack, BatteryItem.RECORDER_SESSION_COST)) {
                playNoPowerClick(level, player);
                return InteractionResultHolder.m_19092_(stack, false);
            }
            CompoundTag tag = stack.m_41784_();
            tag.m_128379_(TAG_RECORDING, true);
            tag.m_128356_(TAG_START_TIME, level.m_46467_());
            // A fresh empty list replaces any events left from an earlier session.
            tag.m_128365_(TAG_EVENTS, new ListTag());
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.RECORDER_BEEP.get(), SoundSource.PLAYERS, 0.8f, 1.2f);
        }
        return InteractionResultHolder.m_19092_(stack, false);
    }

    /** Stops {@code stack}'s active session, turning it into an Audio Log. */
    public static void stopRecording(Level level, Player player, ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128379_(TAG_RECORDING, false);
        // 10 = compound tag type
        ListTag events = tag.m_128437_(TAG_EVENTS, 10);
        long start = tag.m_128454_(TAG_START_TIME);
        // Clamped at zero: a start time of 5000 read at game time 4800 gives 0 ticks, not -200.
        long elapsed = Math.max(0, level.m_46467_() - start);
        // Both session tags are removed after reading, so the stack holds only the Recording flag
        // and its charge until the next start.
        tag.m_128473_(TAG_EVENTS);
        tag.m_128473_(TAG_START_TIME);

        // drainCharge returns false without draining when the charge is below the cost, but the
        // log below is still created either way.
        drainCharge(stack, ApparelSetBonus.chargeCost(player, BatteryItem.RECORDER_SESSION_COST), player);

        ItemStack log = new ItemStack(ModItems.AUDIO_LOG.get());
        // The log is built from the events captured this session and the elapsed ticks worked out
        // above.
        AudioLogItem.initialize(log, events, elapsed, level);
        giveOrDrop(player, log);

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.RECORDER_BEEP.get(), SoundSource.PLAYERS, 0.8f, 0.8f);
    }

    /** Server-side auto-stop: ends a recording that has run for {@link #MAX_SESSION_TICKS}. */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Auto-stop needs a player to receive the log, so stacks held by other entities are never
        // stopped here.
        if (level.f_46443_ || !(entity instanceof Player player)) return;
        if (!isRecording(stack)) return;
        long start = stack.m_41784_().m_128454_(TAG_START_TIME);

        // With a start of 1000, the session stops on the first check at tick 3400 or later, since
        // 3400 - 1000 = 2400 = MAX_SESSION_TICKS.
        if (level.m_46467_() - start >= MAX_SESSION_TICKS) {
            stopRecording(level, player, stack);
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // The glint shows while a session runs and disappears when Recording is cleared.
        return isRecording(stack);
    }
}
