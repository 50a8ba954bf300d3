package com.rallavel.mod.event;

import com.rallavel.mod.registry.ModSounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Server-side scheduler for playing a recording back at the listener.
 *
 * 1. schedule(...) copies the log's events into a queue tagged with
 *    the listener's UUID, computing absolute game times by adding
 *    each event's offset to the current game time.
 * 2. Every server level tick the manager walks that queue and plays
 *    any event whose time has come at the listener's position.
 *
 * scheduleHiss(level, player) queues a single static hiss to play
 * immediately.
 */
@Mod.EventBusSubscriber(modid = "rallavel")
public final class PlaybackManager {

    /**
     * One pending play per recorded event, tied to the listener's UUID and an absolute game time.
     */
    private record ScheduledSound(UUID playerId,
                                  String soundId,
                                  long playAtGameTime) {}

    /**
     * Shared by every level. All reads and writes sit inside synchronized (PENDING).
     */
    private static final List<ScheduledSound> PENDING = new ArrayList<>();

    private PlaybackManager() {}

    /**
     * Schedule a recording to play back for listener. The events
     * are replayed with the level's current game time as the zero
     * offset.
     */
    public static void schedule(Level level, Player listener, ListTag events) {
        // Read once, so every event in one recording shares the same zero.
        long now = level.m_46467_();
        synchronized (PENDING) {
            for (int i = 0; i < events.size(); i++) {
                CompoundTag entry = events.m_128728_(i);
                // Negative offsets are clamped to zero. With now at 1000, offsets 0, 40 and -5
                // play at 1000, 1040 and 1000.
                PENDING.add(new ScheduledSound(
                        listener.m_20148_(),
                        entry.m_128461_("Sound"),
                        now + Math.max(0L, entry.m_128454_("Offset"))));
            }
        }
    }

    /**
     * Schedule the static-hiss prelude. Plays a single hiss at the
     * listener right away.
     */
    public static void scheduleHiss(Level level, Player listener) {
        synchronized (PENDING) {
            PENDING.add(new ScheduledSound(
                    listener.m_20148_(), "hiss", level.m_46467_()));
        }
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (event.level.f_46443_) {
            return; // Server-side only
        }
        Level level = event.level;
        // Every level walks the whole queue against its own game time. The listener is looked up
        // only in the level that is ticking.
        long now = level.m_46467_();
        synchronized (PENDING) {
            if (PENDING.isEmpty()) {
                return;
            }
            Iterator<ScheduledSound> it = PENDING.iterator();
            while (it.hasNext()) {
                ScheduledSound sound = it.next();
                Player listener = level.m_46003_(sound.playerId());
                if (listener == null) {
                    // Listener not in this level; drop the event once it is
                    // more than 100 ticks overdue.
                    if (now - sound.playAtGameTime() > 100L) {
                        it.remove();
                    }
                    continue;
                }
                if (now >= sound.playAtGameTime()) {
                    SoundEvent sfx = lookup(sound.soundId());
                    // Unknown ids are removed without a sound.
                    if (sfx != null) {
                        level.m_6263_(null,
                                listener.m_20185_(), listener.m_20186_(), listener.m_20189_(),
                                sfx, SoundSource.RECORDS, 0.8f, 1.0f);
                    }
                    // Removed after playing, so each event plays once.
                    it.remove();
                }
            }
        }
    }

    private static SoundEvent lookup(String id) {
        // These ids must match the strings stored under "Sound". Anything else gives null.
        return switch (id) {
            case "howl" -> ModSounds.BIGFOOT_HOWL.get();
            case "knock" -> ModSounds.BIGFOOT_KNOCK.get();
            case "grunt" -> ModSounds.BIGFOOT_GRUNT.get();
            case "hurt" -> ModSounds.BIGFOOT_HURT.get();
            case "death" -> ModSounds.BIGFOOT_DEATH.get();
            case "throw" -> ModSounds.BIGFOOT_THROW.get();
            case "drag" -> ModSounds.BIGFOOT_DRAG.get();
            case "hiss" -> ModSounds.STATIC_HISS.get();
            default -> null;
        };
    }
}
