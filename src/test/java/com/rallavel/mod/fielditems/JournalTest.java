/*
 * Tests the field journal item. While held, it pulls developed photographs and audio logs out of
 * the inventory and unlocks species spawned nearby. It also turns items picked up into notes and
 * cast records, all within per-journal caps. The screen tests open FieldJournalScreen with a use,
 * pick tabs with Kit.click and list rows with clickPage, then check the sounds, ejected items and
 * drawn text that result. Server actions also arrive as ServerboundJournalActionPacket, which
 * names a hand and a photo index.
 */
package com.rallavel.mod.fielditems;

import static org.junit.jupiter.api.Assertions.*;

import com.rallavel.mod.client.FieldJournalScreen;
import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.entity.DeerEntity;
import com.rallavel.mod.item.AudioLogItem;
import com.rallavel.mod.item.DeerFootprintCastItem;
import com.rallavel.mod.item.FieldJournalItem;
import com.rallavel.mod.item.FootprintCastItem;
import com.rallavel.mod.item.PhotographItem;
import com.rallavel.mod.network.ModNetwork;
import com.rallavel.mod.network.ServerboundJournalActionPacket;
import com.rallavel.mod.registry.ModEntities;
import com.rallavel.mod.registry.ModItems;
import com.rallavel.mod.registry.ModSounds;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.Host;

class JournalTest {

    private static ItemStack photo() {
        // Built with photo bytes, unlike the bare PHOTOGRAPH stack used later as an undeveloped
        // print.
        return PhotographItem.create(new byte[] {1, 2}, "Landscape", "biome.minecraft.plains", 1);
    }

    private static ItemStack log(String sound) {
        // The log holds one event whose Sound key names the recorded sound, at Offset 0.
        ListTag events = new ListTag();
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("Sound", sound);
        entry.m_128356_("Offset", 0L);
        events.add(entry);
        ItemStack log = new ItemStack(ModItems.AUDIO_LOG.get());
        AudioLogItem.initialize(log, events, 20, Host.level);
        return log;
    }

    /** Clicks at a point of the open screen, relative to the journal's 230x166 page. */
    private static void clickPage(int x, int y) {
        Screen screen = Minecraft.m_91087_().f_91080_;
        // Centres the page in the screen. On a screen 480 wide the page starts at (480 − 230) / 2
        // = 125, so x 20 clicks at 145.
        screen.m_6375_((screen.f_96543_ - 230) / 2 + x, (screen.f_96544_ - 166) / 2 + y, 0);
    }

    @Test
    void fieldJournalGathersFindingsAndPlaysAndEjectsThem() {
        Kit.boot();
        ItemStack journal = Kit.hold(ModItems.FIELD_JOURNAL.get());
        Inventory inv = Host.player.m_150109_();
        // The photo and log go into slots 3 and 4, and after the ticks both slots must be empty.
        inv.m_6836_(3, photo());
        inv.m_6836_(4, log("howl"));
        DeerEntity deer = ModEntities.DEER.get().m_20615_(Host.level);
        deer.m_6034_(0.5, 64, -10.5);
        Host.level.m_7967_(deer);
        BigfootEntity bigfoot = ModEntities.BIGFOOT.get().m_20615_(Host.level);
        bigfoot.m_6034_(10.5, 64, 0.5);
        Host.level.m_7967_(bigfoot);
        Host.tick(40);

        assertEquals(1, FieldJournalItem.getList(journal, FieldJournalItem.TAG_PHOTOS).size());
        assertEquals(1, FieldJournalItem.getList(journal, FieldJournalItem.TAG_AUDIO).size());
        assertTrue(inv.m_8020_(3).m_41619_() && inv.m_8020_(4).m_41619_());
        assertTrue(FieldJournalItem.isSpeciesUnlocked(journal, "bigfoot_brown"));
        // The species key is deer_ plus the lower-case variant name, for example deer_whitetail
        // for WHITETAIL.
        assertTrue(FieldJournalItem.isSpeciesUnlocked(journal, "deer_" + deer.getVariant().name().toLowerCase(Locale.ROOT)));

        // Picking up an item adds a note holding its display name and the day, 1 in a fresh world.
        Host.pickUp(new ItemStack(ModItems.BIGFOOT_FUR.get()));
        ItemStack cast = new ItemStack(ModItems.FOOTPRINT_CAST.get());
        cast.m_41784_().m_128405_(FootprintCastItem.TAG_COLOR, 3);
        cast.m_41784_().m_128405_(FootprintCastItem.TAG_AGE, 1);
        // A cast with colour 3 and age 1 is recorded under the key cast_3_1.
        Host.pickUp(cast);
        ListTag notes = FieldJournalItem.getList(journal, FieldJournalItem.TAG_NOTES);
        assertEquals(2, notes.size());
        assertEquals(new ItemStack(ModItems.BIGFOOT_FUR.get()).m_41786_().getString(), notes.m_128728_(0).m_128461_("Text"));
        assertEquals(1L, notes.m_128728_(0).m_128454_("Day"));
        assertTrue(FieldJournalItem.isCastCollected(journal, "cast_3_1"));

        Host.useItem(InteractionHand.MAIN_HAND);
        assertInstanceOf(FieldJournalScreen.class, Minecraft.m_91087_().f_91080_);
        var labels = Minecraft.m_91087_().f_91080_.m_6702_().stream().map(w -> w.m_6035_().getString()).toList();
        for (String tab : List.of("species", "photos", "audio", "notes", "assignments", "casts", "flora", "geology")) {
            assertTrue(labels.contains(Component.m_237115_("journal.rallavel.tab." + tab).getString()), tab);
        }
        Kit.click("journal.rallavel.tab.audio");
        // With one log stored, this row click selects it for the Play button.
        clickPage(20, 30);
        Host.tick(1);
        Kit.click("journal.rallavel.play");
        Host.tick(1);
        // Matching the sound's x to the player's x shows that the replay happens at the player.
        assertTrue(Host.level.playedSounds.stream().anyMatch(s -> s.sound() == ModSounds.BIGFOOT_HOWL.get()
                && s.x() == Host.player.m_20185_()), "Play replays the log at the player");

        Kit.click("journal.rallavel.tab.photos");
        clickPage(20, 30);
        Host.tick(1);
        // Ejecting must empty the photo list and put exactly one photograph back into the
        // inventory.
        Kit.click("journal.rallavel.eject");
        assertEquals(0, FieldJournalItem.getList(journal, FieldJournalItem.TAG_PHOTOS).size());
        assertEquals(1, Kit.count(ModItems.PHOTOGRAPH.get()));
    }

    @Test
    void deerCastPageListsAllNineVariants() {
        Kit.boot();
        ItemStack journal = Kit.hold(ModItems.FIELD_JOURNAL.get());
        // One deer cast for each variant index from 0 to 8.
        for (int v = 0; v < 9; v++) {
            ItemStack cast = new ItemStack(ModItems.DEER_FOOTPRINT_CAST.get());
            cast.m_41784_().m_128405_(DeerFootprintCastItem.TAG_VARIANT, v);
            Host.pickUp(cast);
        }
        Host.useItem(InteractionHand.MAIN_HAND);
        Kit.click("journal.rallavel.tab.casts");
        Kit.click("journal.rallavel.subtab.casts.deer");
        Host.tick(1);
        var texts = Minecraft.m_91087_().lastGui.texts;
        // Each of the nine collected variants must show a tick mark and its translated name.
        assertEquals(9, texts.stream().filter("✔"::equals).count());
        for (int v = 0; v < 9; v++) {
            assertTrue(texts.contains(Component.m_237115_("cast.rallavel.deer_variant." + v).getString()), "variant " + v);
        }
        assertTrue(texts.contains("1/1"));
    }

    @Test
    void journalKeepsToItsCapsAndChecksWhatItIsAsked() {
        Kit.boot();
        ItemStack journal = Kit.hold(ModItems.FIELD_JOURNAL.get());
        // With the photo cap set to 1, only one of the two developed photos is taken. The bare
        // stack in slot 5 stays loose as well, leaving 2.
        journal.m_41784_().m_128405_(FieldJournalItem.TAG_PHOTO_CAP, 1);
        Inventory inv = Host.player.m_150109_();
        inv.m_6836_(3, photo());
        inv.m_6836_(4, photo());
        inv.m_6836_(5, new ItemStack(ModItems.PHOTOGRAPH.get()));
        Host.tick(20);
        assertEquals(1, FieldJournalItem.getList(journal, FieldJournalItem.TAG_PHOTOS).size());
        assertEquals(2, Kit.count(ModItems.PHOTOGRAPH.get()), "over the cap, or undeveloped: stays loose");

        // Adding 101 notes to a journal that keeps 100 drops the oldest, n0, so n1 comes first.
        for (int i = 0; i < 101; i++) FieldJournalItem.addNote(journal, "n" + i, 1, 0, 0, 0);
        ListTag notes = FieldJournalItem.getList(journal, FieldJournalItem.TAG_NOTES);
        assertEquals(100, notes.size());
        assertEquals("n1", notes.m_128728_(0).m_128461_("Text"), "oldest note dropped");

        // Index 5 is out of range with one photo stored, and the off hand holds no journal, so
        // neither packet ejects anything.
        ModNetwork.sendToServer(new ServerboundJournalActionPacket(InteractionHand.MAIN_HAND,
                ServerboundJournalActionPacket.Action.EJECT_PHOTO, 5));
        ModNetwork.sendToServer(new ServerboundJournalActionPacket(InteractionHand.OFF_HAND,
                ServerboundJournalActionPacket.Action.EJECT_PHOTO, 0));
        assertEquals(1, FieldJournalItem.getList(journal, FieldJournalItem.TAG_PHOTOS).size(),
                "bad index, or no journal in that hand: nothing ejected");
    }

    @Test
    void journalRefillRaisesTheFirstJournalsCaps() {
        Kit.boot();
        ItemStack refill = Kit.hold(ModItems.JOURNAL_REFILL.get());
        refill.m_41764_(2);
        // Without a journal, the refill only sends the message and keeps both of its items.
        Host.useItem(InteractionHand.MAIN_HAND);
        assertTrue(Kit.told("message.rallavel.no_journal"));
        assertEquals(2, refill.m_41613_());

        ItemStack first = new ItemStack(ModItems.FIELD_JOURNAL.get());
        ItemStack second = new ItemStack(ModItems.FIELD_JOURNAL.get());
        Host.player.m_150109_().m_6836_(1, first);
        Host.player.m_150109_().m_6836_(2, second);
        // With two journals present, one refill is spent on the first one found.
        Host.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, refill.m_41613_());
        assertEquals(Arrays.asList(75, 75, 150), Arrays.asList(FieldJournalItem.photoCap(first),
                FieldJournalItem.audioCap(first), FieldJournalItem.noteCap(first)));
        // The untouched second journal still has a photo cap of 50, so the refill raised the first
        // journal's cap by 25.
        assertEquals(50, FieldJournalItem.photoCap(second));
    }
}
