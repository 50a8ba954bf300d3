/*
 * Checks what killing or hearing a Bigfoot yields: loot that depends on age class and looting
 * level, and the sounds a running recorder stores. kill strikes with whatever the player holds and
 * gathers the items that fall, looting builds a weapon stack with a looting enchantment written
 * straight into its tag, and startRecorder and recorded drive a recorder through two uses and read
 * back its event list. The chance test relies on many repeated kills, with fixed bounds around
 * each expected rate.
 */
package com.rallavel.mod.creatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.entity.BigfootEntity.AgeClass;
import com.rallavel.mod.item.RecorderItem;
import com.rallavel.mod.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import standin.Host;

class BigfootLifeLootTest {

    /** The player's blow with what is in hand; returns the item ids he dropped. */
    private static List<Item> kill(BigfootEntity b) {
        // A hit of 1000 from the player is meant to kill any age class in one blow; drops are
        // gathered from the box grown by 2 around the body.
        b.m_6469_(Host.level.m_269111_().m_269333_(Host.player), 1000.0F);
        List<Item> out = new ArrayList<>();
        for (ItemEntity e : Host.level.m_6443_(ItemEntity.class, b.m_20191_().m_82400_(2.0), e -> e.m_6084_())) {
            out.add(e.m_32055_().m_41720_());
            // Each gathered drop is passed to m_146870_ before the next kill, since the loop below
            // kills many Bigfoot at the same spot.
            e.m_146870_();
        }
        return out;
    }

    private static ItemStack looting(int level) {
        ItemStack rod = new ItemStack(Items.f_42523_);
        CompoundTag ench = new CompoundTag();
        ench.m_128359_("id", "minecraft:looting");
        // The level is written as a short into a single-entry Enchantments list, so any level,
        // including 10, can be set.
        ench.m_128376_("lvl", (short) level);
        ListTag list = new ListTag();
        list.add(ench);
        rod.m_41784_().m_128365_("Enchantments", list);
        return rod;
    }

    /** A recorder loaded from a battery and started, as the player does it. */
    private static ItemStack startRecorder() {
        Host.player.m_150109_().m_6836_(5, new ItemStack(ModItems.BATTERY.get()));
        Host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.RECORDER.get()));
        // The first use runs with m_20260_ set to true and the second with it false: the loading
        // and starting steps the doc comment names, in that order.
        Host.player.m_20260_(true);
        Host.useItem(InteractionHand.MAIN_HAND);
        Host.player.m_20260_(false);
        Host.useItem(InteractionHand.MAIN_HAND);
        return Host.player.m_21205_();
    }

    private static List<String> recorded(ItemStack recorder) {
        List<String> out = new ArrayList<>();
        // Type 10 is the NBT compound type, so each event is read as a compound and its Sound
        // string collected in stored order.
        ListTag events = recorder.m_41784_().m_128437_(RecorderItem.TAG_EVENTS, 10);
        for (int i = 0; i < events.size(); i++) out.add(events.m_128728_(i).m_128461_("Sound"));
        return out;
    }

    @Test
    void killingAnElderWithLootingDropsHisToothWhileTheRecorderHearsIt() {
        BigfootWorld.boot(10);
        ItemStack recorder = startRecorder();
        assertTrue(RecorderItem.isRecording(recorder));
        BigfootEntity elder = BigfootWorld.adult(4, 0, AgeClass.ELDER);
        // The same recorder stack moves to the off hand, so it keeps recording while the main hand
        // holds the looting weapon.
        Host.player.m_21008_(InteractionHand.OFF_HAND, recorder);
        Host.player.m_21008_(InteractionHand.MAIN_HAND, looting(4));
        List<Item> drops = kill(elder);
        assertTrue(drops.contains(ModItems.BIGFOOT_TOOTH.get()), "looting IV makes the tooth certain: " + drops);
        // The killing blow is stored as a single death event, not a hurt followed by a death.
        assertEquals(List.of("death"), recorded(recorder));
        Host.tick(25);
        assertTrue(elder.m_213877_());
    }

    @Test
    void lootChancesFollowAgeAndLooting() {
        BigfootWorld.boot(10);
        int adultTeeth = 0, elderTeeth = 0, samples = 0, lootedSamples = 0;
        // Each of 200 rounds kills three: an adult and an elder with the current main hand, then a
        // kid with looting X, after which the main hand is cleared.
        for (int i = 0; i < 200; i++) {
            List<Item> adult = kill(BigfootWorld.adult(2, 0, AgeClass.ADULT));
            if (adult.contains(ModItems.BIGFOOT_TOOTH.get())) adultTeeth++;
            if (adult.contains(ModItems.BIGFOOT_SCAT_SAMPLE.get())) samples++;
            if (kill(BigfootWorld.adult(2, 0, AgeClass.ELDER)).contains(ModItems.BIGFOOT_TOOTH.get())) elderTeeth++;
            Host.player.m_21008_(InteractionHand.MAIN_HAND, looting(10));
            if (kill(BigfootWorld.adult(2, 0, AgeClass.KID)).contains(ModItems.BIGFOOT_SCAT_SAMPLE.get())) lootedSamples++;
            Host.player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
        assertEquals(0, adultTeeth, "only elders have a tooth to drop");
        // Expected counts out of 200 are 120, 50 and 150; each bound allows roughly 25 either way.
        assertTrue(elderTeeth > 95 && elderTeeth < 145, "60% of elders: " + elderTeeth);
        assertTrue(samples > 28 && samples < 75, "25% scat samples: " + samples);
        assertTrue(lootedSamples > 125 && lootedSamples < 175, "75% with looting X: " + lootedSamples);
    }

    @Test
    void recordersHearHisCallsOnlyWithin30Blocks() {
        BigfootWorld.boot(50);
        ItemStack recorder = startRecorder();
        BigfootEntity near = BigfootWorld.adult(20, 0, AgeClass.ADULT);
        // far starts at 45 blocks, beyond the 30-block range; near is at 20, within it.
        BigfootEntity far = BigfootWorld.adult(-45, 0, AgeClass.ADULT);
        // His grunts come every 20 s or so, and every hit is heard as "hurt".
        assertTrue(BigfootWorld.tickUntil(1200, () -> recorded(recorder).contains("grunt")));
        // He is moved to exactly 40 blocks before the hit, so any wandering cannot carry him into
        // range.
        far.m_6021_(-40.5, 64, 0.5);
        far.m_6469_(Host.level.m_269111_().m_269333_(Host.player), 1.0F);
        // A hit beyond 30 blocks adds nothing, so every event so far is still a grunt.
        assertTrue(recorded(recorder).stream().allMatch(s -> s.equals("grunt")), recorded(recorder).toString());
        near.m_6021_(20.5, 64, 0.5);
        near.m_6469_(Host.level.m_269111_().m_269333_(Host.player), 1.0F);
        assertEquals("hurt", recorded(recorder).get(recorded(recorder).size() - 1));
    }
}
