package com.rallavel.mod.event;

import com.rallavel.mod.item.RecorderItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Writes sound events into any Recorder that is currently recording
 * within capture range of the source.
 *
 * Each log holds up to 64 events; every entry stores the sound id and
 * its offset in ticks from the recording's start time.
 */
public final class RecorderEvents {

    /** How far away a recorder can capture a sound from, in blocks. */
    public static final double CAPTURE_RANGE = 30.0;

    /** Hard cap on events per tape. */
    public static final int MAX_EVENTS_PER_LOG = 64;

    private RecorderEvents() {}

    /**
     * Capture a sound event near sourcePos and append it to every
     * recording Recorder in the inventory of every player in this
     * level who is within capture range.
     */
    public static void capture(Level level, Vec3 sourcePos, String soundId) {
        // Returns unless the level is a ServerLevel on the server, so tapes are written on one
        // side only.
        if (level.f_46443_ || !(level instanceof ServerLevel serverLevel)) {
            return;
        }
        for (ServerPlayer player : serverLevel.m_6907_()) {
            // Squared distances are compared, so 30 blocks becomes 900. A source exactly 30 blocks
            // away is still captured.
            if (player.m_20182_().m_82557_(sourcePos) > CAPTURE_RANGE * CAPTURE_RANGE) {
                continue;
            }
            Inventory inv = player.m_150109_();
            // Every recording Recorder in the inventory gets the entry, not just the first.
            for (int i = 0; i < inv.m_6643_(); i++) {
                ItemStack stack = inv.m_8020_(i);
                if (!(stack.m_41720_() instanceof RecorderItem)) {
                    continue;
                }
                if (!RecorderItem.isRecording(stack)) {
                    continue;
                }
                CompoundTag tag = stack.m_41784_();
                // Type 10 is the NBT compound tag, matching the entries added below.
                ListTag events = tag.m_128437_("Events", 10);
                // Once a log holds 64 events, later sounds are dropped and earlier ones kept.
                if (events.size() >= MAX_EVENTS_PER_LOG) {
                    continue;
                }
                long start = tag.m_128454_("StartTime");
                // Offset counts from StartTime. A start of 5000 at time 5120 gives 120. A start
                // later than now is stored as 0.
                long offset = serverLevel.m_46467_() - start;
                CompoundTag entry = new CompoundTag();
                entry.m_128359_("Sound", soundId);
                entry.m_128356_("Offset", Math.max(0L, offset));
                events.add(entry);
                // Written back so the list is stored under "Events" even when it was created
                // fresh.
                tag.m_128365_("Events", events);
            }
        }
    }
}
