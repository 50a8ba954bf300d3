/*
 * Covers the field tools that need no charge, together with content checks: the field journal's
 * unlocks and screen, torn pages, the knock stick, the tuning fork, the ward charm and the
 * creative tab. Each case boots a fresh world through Kit and places items and Bigfoot entities
 * through Host. It then ticks the world and asserts on NBT, cooldowns, played sounds, drawn texts
 * or entity positions. Some cases also read resources on the classpath and the Forge item
 * registry.
 */
package com.rallavel.mod.fielditems;

import static org.junit.jupiter.api.Assertions.*;

import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.item.FieldJournalItem;
import com.rallavel.mod.item.TornPageItem;
import com.rallavel.mod.item.WardCharmItem;
import com.rallavel.mod.registry.ModCreativeTabs;
import com.rallavel.mod.registry.ModCriteria;
import com.rallavel.mod.registry.ModEntities;
import com.rallavel.mod.registry.ModItems;
import com.rallavel.mod.registry.ModSounds;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Host;

class ToolsTest {

    /**
     * Spawns a Bigfoot at (x, 64, z), on top of the y 63 floor, and adds it to the level.
     */
    private static BigfootEntity bigfootAt(double x, double z) {
        BigfootEntity bigfoot = ModEntities.BIGFOOT.get().m_20615_(Host.level);
        bigfoot.m_6034_(x, 64, z);
        Host.level.m_7967_(bigfoot);
        return bigfoot;
    }

    @Test
    void floraAndGeologyUnlockOnPickupAndStationCrafting() throws Exception {
        Kit.boot();
        ItemStack journal = Kit.hold(ModItems.FIELD_JOURNAL.get());
        // Each pickup or station craft unlocks its own key in the held journal, while a species
        // never met, such as blueberry, stays locked.
        Host.pickUp(new ItemStack(ModItems.HUCKLEBERRY.get()));
        Host.pickUp(new ItemStack(ModItems.WALNUT.get()));
        Host.pickUp(new ItemStack(ModItems.VENISON_JERKY.get()));
        Host.pickUp(new ItemStack(ModItems.CITRINE_SHARD.get()));
        Host.craft(new ItemStack(ModItems.DRYING_RACK_ITEM.get()));
        Host.craft(new ItemStack(ModItems.TRAIL_MIX_STATION_ITEM.get()));
        for (String key : List.of("berry_huckleberry", "nut_walnut", "jerky_venison", "crystal_citrine",
                "station_drying_rack", "station_trail_mix")) {
            assertTrue(FieldJournalItem.isSpeciesUnlocked(journal, key), key);
        }
        assertFalse(FieldJournalItem.isSpeciesUnlocked(journal, "berry_blueberry"));
        for (String station : List.of("drying_rack", "trail_mix_station")) {
            // Both station recipes must be on the classpath, and each must name its station's own
            // id in quotes.
            try (InputStream in = getClass().getClassLoader().getResourceAsStream("data/rallavel/recipes/" + station + ".json")) {
                assertNotNull(in, station + " recipe shipped");
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"rallavel:" + station + "\""));
            }
        }

        // Using the journal opens its screen; after the geology tab is clicked, one tick lets it
        // draw, and the citrine name must be among the drawn texts.
        Host.useItem(InteractionHand.MAIN_HAND);
        Kit.click("journal.rallavel.tab.geology");
        Host.tick(1);
        assertTrue(net.minecraft.client.Minecraft.m_91087_().lastGui.texts.contains(Component.m_237115_("journal.rallavel.geology.crystal_citrine.name").getString()));
    }

    @Test
    void tornPagesShowTheirTextAndTheRecipePageUnlocksTheAgentMix() {
        Kit.boot();
        List<Component> lines = new ArrayList<>();
        // Page 7's first tooltip line is the translation of the key torn_page.1.
        ItemStack page = TornPageItem.of(7);
        page.m_41720_().m_7373_(page, Host.level, lines, TooltipFlag.NORMAL);
        assertEquals(Component.m_237115_("tooltip.rallavel.torn_page.1").getString(), lines.get(0).getString());

        ItemStack journal = new ItemStack(ModItems.FIELD_JOURNAL.get());
        // The journal lies in slot 5, not in the hand, yet it still receives the trailmix_agent
        // unlock.
        Host.player.m_150109_().m_6836_(5, journal);
        ItemStack recipe = Kit.hold(ModItems.TORN_RECIPE_PAGE.get());
        // A stack of two pages shows one being spent while a page stays in the hand for the
        // creative check.
        recipe.m_41764_(2);
        Host.useItem(InteractionHand.MAIN_HAND);
        // The unlock flag is stored under PlayerPersisted in the player's persistent data.
        assertTrue(Host.player.getPersistentData().m_128469_("PlayerPersisted").m_128471_("rallavel_agent_mix_unlocked"));
        assertTrue(FieldJournalItem.isSpeciesUnlocked(journal, "trailmix_agent"));
        assertTrue(Kit.told("item.rallavel.torn_recipe_page.read1"));
        assertEquals(1, recipe.m_41613_());

        // Sets the player ability flag that this test treats as creative, so the next use must
        // spend no page.
        Host.player.m_150110_().f_35937_ = true;
        Host.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, recipe.m_41613_(), "kept in creative");
    }

    @Test
    void knockStickKnocksOnLogsAndBigfootAnswers() {
        Kit.boot();
        BlockPos log = new BlockPos(2, 64, 0);
        Host.level.m_7731_(log, Blocks.f_49999_.m_49966_(), 3);
        // Three Bigfoots stand at x -12.5, -0.5 and 11.5, all at z 14.5.
        for (int i = 0; i < 3; i++) bigfootAt(-12.5 + 12 * i, 14.5);
        Kit.hold(ModItems.TREE_KNOCK_STICK.get());

        Host.useItemOn(new BlockPos(0, 63, 0), Direction.UP, InteractionHand.MAIN_HAND);
        assertFalse(Host.player.m_36335_().m_41519_(ModItems.TREE_KNOCK_STICK.get()), "stone is no log");
        // Each calm adult answers a knock three times in ten; knock again when nobody did.
        for (int knock = 0; knock < 10 && !ModCriteria.KNOCK_ANSWERED.triggered.contains(Host.player); knock++) {
            // The loop stops as soon as the knock-answered criterion lists the player. With three
            // adults each answering three times in ten, ten knocks all go unanswered with chance
            // 0.7 to the 30th, about 2 in 100,000.
            Host.useItemOn(log, Direction.WEST, InteractionHand.MAIN_HAND);
            assertTrue(Host.player.m_36335_().m_41519_(ModItems.TREE_KNOCK_STICK.get()));
            // The player's knock sounds at x 2.5, the centre of the log block, under the PLAYERS
            // source; an answer is told apart by the HOSTILE source.
            assertTrue(Host.level.playedSounds.stream().anyMatch(s -> s.sound() == ModSounds.BIGFOOT_KNOCK.get()
                    && s.source() == SoundSource.PLAYERS && s.x() == 2.5));
            // 200 ticks give each round time for answers before the loop knocks again.
            Host.tick(200);
        }
        assertTrue(Host.level.playedSounds.stream().anyMatch(s -> s.sound() == ModSounds.BIGFOOT_KNOCK.get()
                && s.source() == SoundSource.HOSTILE), "a Bigfoot knocked back");
    }

    @Test
    void tuningForkPingsTowardTheNearestBigfoot() {
        Kit.boot();
        Kit.hold(ModItems.TUNING_FORK.get());
        Host.tick(30);
        assertTrue(Host.level.playedSounds.stream().noneMatch(s -> s.sound() == SoundEvents.f_144243_), "none in range");
        BigfootEntity bigfoot = bigfootAt(0.5, 12.5);
        // Ticks to one tick before the next game time divisible by 30; at time 30, for example, 30
        // - 0 - 1 = 29 ticks reach 59. He is then put back at his spawn spot, so the ping on the
        // following tick is measured from there.
        Host.tick(30 - (int) (Host.level.m_46467_() % 30) - 1);
        bigfoot.m_6034_(0.5, 64, 12.5);
        Host.tick(1);
        var ping = Host.level.playedSounds.stream().filter(s -> s.sound() == SoundEvents.f_144243_).findFirst().orElseThrow();
        // The ping's pitch of 1.5 and volume of 0.825 follow from this distance.
        assertEquals(1.5F, ping.pitch(), 0.01F);
        assertEquals(0.825F, ping.volume(), 0.01F);

        // Moving the selected hotbar slot to 1 leaves the fork, which sits in slot 0, no longer
        // held.
        Host.player.m_150109_().f_35977_ = 1;
        Host.level.playedSounds.clear();
        Host.tick(30);
        assertTrue(Host.level.playedSounds.stream().noneMatch(s -> s.sound() == SoundEvents.f_144243_), "only while held");
    }

    @Test
    void wardCharmKeepsBigfootAway() {
        Kit.boot();
        // Slot 20 is in the main inventory outside the hotbar, and a charm there still counts as
        // carried.
        Host.player.m_150109_().m_6836_(20, new ItemStack(ModItems.WARD_CHARM.get()));
        assertTrue(WardCharmItem.isCarried(Host.player));
        BigfootEntity bigfoot = bigfootAt(0.5, 12.5);
        // After 100 ticks he is still at y 64 and more than 16 blocks from the player.
        Host.tick(100);
        assertEquals(64.0, bigfoot.m_20186_(), 0.01, "still on the ground");
        assertTrue(bigfoot.m_20270_(Host.player) > 16.0, "distance " + bigfoot.m_20270_(Host.player));

        Host.player.m_150109_().m_6836_(20, ItemStack.f_41583_);
        // The off hand counts as carried, but the head armour slot does not.
        Host.player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ModItems.WARD_CHARM.get()));
        assertTrue(WardCharmItem.isCarried(Host.player));
        Host.player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        Host.player.m_8061_(net.minecraft.world.entity.EquipmentSlot.HEAD, new ItemStack(ModItems.WARD_CHARM.get()));
        assertFalse(WardCharmItem.isCarried(Host.player), "armor slots do not count");
    }

    @Test
    void creativeTabListsTheModsItems() {
        Kit.boot();
        CreativeModeTab tab = ModCreativeTabs.CRYPTID_CORE_TAB.get();
        // Fills the tab using ItemDisplayParameters(true) before its items are read.
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(true));
        Set<Item> shown = tab.m_261235_().stream().map(ItemStack::m_41720_).collect(Collectors.toSet());
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            // Only items in the rallavel namespace are checked, and each must be shown unless it
            // is the photograph.
            if (!ForgeRegistries.ITEMS.getKey(item).m_135827_().equals("rallavel")) continue;
            // A photograph exists only as a camera's print.
            assertEquals(item != ModItems.PHOTOGRAPH.get(), shown.contains(item), ForgeRegistries.ITEMS.getKey(item).toString());
        }
        // The tab's icon is Bigfoot fur.
        assertEquals(ModItems.BIGFOOT_FUR.get(), tab.m_40787_().m_41720_());
    }
}
