/*
 * Exercises the recorder, which captures Bigfoot sounds into an audio log item, and the audio log
 * and tape items, which play sounds back at the player. Each case works through Host: it uses
 * items, ticks the world, and reads the level's record of played sounds and the client's last
 * drawn texts. Recorded events are NBT compounds with a Sound name and a tick Offset, and one case
 * builds the same shape by hand to feed playback.
 */
package com.rallavel.mod.fielditems;

import static org.junit.jupiter.api.Assertions.*;

import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.event.RecorderEvents;
import com.rallavel.mod.item.AudioLogItem;
import com.rallavel.mod.item.PoweredItemBase;
import com.rallavel.mod.item.RecorderItem;
import com.rallavel.mod.registry.ModEntities;
import com.rallavel.mod.registry.ModItems;
import com.rallavel.mod.registry.ModSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Host;

class RecorderTest {

    /** How many times a sound was played at the player's feet. */
    private static long playedAtPlayer(SoundEvent sound) {
        // Matches on exact x and z equality, so a play anywhere else, such as at a Bigfoot, is not
        // counted.
        return Host.level.playedSounds.stream().filter(s -> s.sound() == sound
                && s.x() == Host.player.m_20185_() && s.z() == Host.player.m_20189_()).count();
    }

    @Test
    void recorderWritesBigfootSoundsIntoAnAudioLog() {
        Kit.boot();
        ItemStack recorder = Kit.hold(ModItems.RECORDER.get());
        // 24000 charge is well above the 1200 needed to start a session.
        PoweredItemBase.setCharge(recorder, 24000);
        BigfootEntity bigfoot = ModEntities.BIGFOOT.get().m_20615_(Host.level);
        bigfoot.m_6034_(0.5, 64, 10.5);
        Host.level.m_7967_(bigfoot);

        Host.useItem(InteractionHand.MAIN_HAND);
        assertTrue(RecorderItem.isRecording(recorder));
        // 41 ticks is 2.05 seconds at twenty ticks a second, so the overlay timer reads 0:02.
        Host.tick(41);
        assertTrue(Minecraft.m_91087_().lastGui.texts.contains("REC 0:02"), "overlay shows REC and the time");
        // Hurting him now makes a hurt sound at tick 41 of the session, and the log must keep it
        // at that offset.
        bigfoot.m_6469_(Host.level.m_269111_().m_269333_(Host.player), 1.0F);
        // Nineteen more ticks make the session 60 ticks long, the duration later read from the
        // log.
        Host.tick(19);
        Host.useItem(InteractionHand.MAIN_HAND);

        assertFalse(RecorderItem.isRecording(recorder));
        // Sixty ticks of recording leave the charge exactly 1200 lower.
        assertEquals(24000 - 1200, PoweredItemBase.getCharge(recorder));
        // Stopping leaves an audio log in the inventory whose tag holds an events list of
        // compounds (tag type 10), a duration, a day and an id.
        CompoundTag log = Kit.find(ModItems.AUDIO_LOG.get()).m_41783_();
        ListTag events = log.m_128437_(AudioLogItem.TAG_EVENTS, 10);
        // He may grunt or throw too; the hurt is the sound this test made him give.
        assertTrue(events.stream().map(e -> (CompoundTag) e).anyMatch(e -> e.m_128461_("Sound").equals("hurt")
                && e.m_128454_("Offset") == 41L), events.toString());
        assertEquals(60L, log.m_128454_(AudioLogItem.TAG_DURATION));
        assertEquals(1L, log.m_128454_(AudioLogItem.TAG_DAY));
        assertTrue(log.m_128441_(AudioLogItem.TAG_ID));
    }

    @Test
    void audioLogPlaysItsEventsBackOverTime() {
        Kit.boot();
        ItemStack log = Kit.hold(ModItems.AUDIO_LOG.get());
        ListTag events = new ListTag();
        for (String[] e : new String[][] {{"howl", "0"}, {"knock", "30"}}) {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("Sound", e[0]);
            entry.m_128356_("Offset", Long.parseLong(e[1]));
            events.add(entry);
        }
        // A howl at offset 0 and a knock at offset 30, in a log 60 ticks long.
        AudioLogItem.initialize(log, events, 60, Host.level);

        Host.useItem(InteractionHand.MAIN_HAND);
        // One tick after the use the howl has played, and the knock, due at 30, has not.
        Host.tick(1);
        assertEquals(1, playedAtPlayer(ModSounds.BIGFOOT_HOWL.get()));
        assertEquals(0, playedAtPlayer(ModSounds.BIGFOOT_KNOCK.get()));
        // Thirty more ticks reach the knock's offset, and the howl is not played a second time.
        Host.tick(30);
        assertEquals(1, playedAtPlayer(ModSounds.BIGFOOT_KNOCK.get()));
        assertEquals(1, playedAtPlayer(ModSounds.BIGFOOT_HOWL.get()), "each event plays once");
        assertTrue(Kit.told("message.rallavel.playing_tape"));

        // A new log that was never initialised replaces the played one in the hand.
        Kit.hold(ModItems.AUDIO_LOG.get());
        Host.useItem(InteractionHand.MAIN_HAND);
        Host.tick(1);
        assertEquals(1, playedAtPlayer(ModSounds.STATIC_HISS.get()), "blank log hisses");
        assertTrue(Kit.told("message.rallavel.blank_tape"));
    }

    @Test
    void audioTapePlaysItsRecordingAtThePlayer() {
        Kit.boot();
        Kit.hold(ModItems.TAPE_L_WARNING.get());
        // The tape plays at once and puts the item on cooldown, which blocks the second use.
        Host.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, playedAtPlayer(ModSounds.TAPE_L_WARNING.get()));
        assertTrue(Host.player.m_36335_().m_41519_(ModItems.TAPE_L_WARNING.get()));
        Host.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, playedAtPlayer(ModSounds.TAPE_L_WARNING.get()), "no overlap while it plays");
        // 410 ticks outlast that cooldown, so the next use plays the recording again.
        Host.tick(410);
        Host.useItem(InteractionHand.MAIN_HAND);
        assertEquals(2, playedAtPlayer(ModSounds.TAPE_L_WARNING.get()));
    }

    @Test
    void recordingRules() {
        Kit.boot();
        ItemStack recorder = Kit.hold(ModItems.RECORDER.get());
        // 1199 is one short of the 1200 a session needs to start.
        PoweredItemBase.setCharge(recorder, 1199);
        Host.useItem(InteractionHand.MAIN_HAND);
        assertFalse(RecorderItem.isRecording(recorder), "needs 1200 charge to start");

        PoweredItemBase.setCharge(recorder, 24000);
        Host.useItem(InteractionHand.MAIN_HAND);
        Level level = Host.level;
        // near is 30 blocks east of the player, and the 70 grunts sent there exceed the cap.
        Vec3 near = Host.player.m_20182_().m_82520_(30, 0, 0);
        for (int i = 0; i < 70; i++) RecorderEvents.capture(level, near, "grunt");
        // A howl at 30.5 blocks and one sent through the client level are both left out, so only
        // grunts are kept.
        RecorderEvents.capture(level, Host.player.m_20182_().m_82520_(30.5, 0, 0), "howl");
        RecorderEvents.capture(Host.clientLevel, near, "howl");
        // The 70 grunts are cut to 64 entries, read straight from the recorder's own Events tag.
        assertEquals(64, recorder.m_41783_().m_128437_("Events", 10).size());

        // Ticking a full session's length ends it on its own and writes the 64 grunts into a new
        // audio log.
        Host.tick(RecorderItem.MAX_SESSION_TICKS);
        assertFalse(RecorderItem.isRecording(recorder), "stops itself after 2400 ticks");
        ItemStack log = Kit.find(ModItems.AUDIO_LOG.get());
        assertEquals(64, AudioLogItem.getEvents(log).size());
        assertTrue(AudioLogItem.getEvents(log).stream().allMatch(e -> ((CompoundTag) e).m_128461_("Sound").equals("grunt")));

        // Using the recorder again starts a fresh session whose events list is empty.
        Host.useItem(InteractionHand.MAIN_HAND);
        assertTrue(recorder.m_41783_().m_128437_("Events", 10).isEmpty(), "a new session starts empty");
    }
}
