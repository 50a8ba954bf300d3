/*
 * Checks the trail mix station's recipe matching through placement, its menu and direct slot
 * writes. placeStation boots the bench world, places the station at Bench.AT as a player facing
 * north would, and returns its block entity. fill writes one item into each of the first slots in
 * order. The tests read SLOT_OUTPUT right after slot writes. They call m_6596_ to force a re-check
 * after changes the slots do not see, such as the player moving or items being taken out with
 * m_8016_.
 */
package com.rallavel.mod.blocks;

import static com.rallavel.mod.blocks.Bench.AT;
import static com.rallavel.mod.blocks.Bench.GROUND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.blockentity.TrailMixStationBlockEntity;
import com.rallavel.mod.item.FieldJournalItem;
import com.rallavel.mod.menu.TrailMixStationMenu;
import com.rallavel.mod.registry.ModItems;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import standin.Host;

/** The trail mix station mixes one bag per set of a recipe's ingredients. */
class TrailMixStationTest {
    /** Menu index of hotbar slot 0: after the 6 station slots and 27 main slots. */
    static final int HOTBAR = 6 + 27;

    /**
     * With the player's yaw at 180 the station faces SOUTH, as the first test asserts; it is
     * placed on GROUND's up face, so its block entity is at AT.
     */
    static TrailMixStationBlockEntity placeStation() {
        Bench.boot();
        Host.player.m_146922_(180.0F);
        Bench.hold(new ItemStack(ModItems.TRAIL_MIX_STATION_ITEM.get()));
        Host.placeBlock(GROUND, Direction.UP, InteractionHand.MAIN_HAND);
        return (TrailMixStationBlockEntity) Host.level.m_7702_(AT);
    }

    /**
     * Item i goes into station slot i, so five ingredients fill slots 0 to 4; each write goes
     * through m_6836_, after which the output can be read directly.
     */
    @SafeVarargs
    static void fill(TrailMixStationBlockEntity station, RegistryObject<Item>... items) {
        for (int i = 0; i < items.length; i++) station.m_6836_(i, new ItemStack(items[i].get()));
    }

    /**
     * Two of each ingredient, quick-moved in from hotbar slots 1 to 3, become two gorp bags and
     * leave all five input slots empty; picking the output up with a field journal in the
     * inventory unlocks gorp in that journal.
     */
    @Test
    void threeIngredientsMakeGorpAndTakingABagUnlocksIt() {
        TrailMixStationBlockEntity station = placeStation();
        assertEquals(Direction.SOUTH, Host.level.m_8055_(AT).m_61143_(HorizontalDirectionalBlock.f_54117_));
        ItemStack journal = new ItemStack(ModItems.FIELD_JOURNAL.get());
        Host.player.m_150109_().m_6836_(1, new ItemStack(ModItems.PEANUT.get(), 2));
        Host.player.m_150109_().m_6836_(2, new ItemStack(ModItems.BLACKBERRY.get(), 2));
        Host.player.m_150109_().m_6836_(3, new ItemStack(ModItems.ALMOND.get(), 2));
        Host.player.m_150109_().m_6836_(4, journal);

        Host.useItemOn(AT, Direction.NORTH, InteractionHand.MAIN_HAND);
        AbstractContainerMenu menu = Host.localPlayer.f_36096_;
        assertTrue(menu instanceof TrailMixStationMenu);
        // HOTBAR + slot is the menu index of inventory slot `slot`, where the stacks of two were
        // put above.
        for (int slot = 1; slot <= 3; slot++) menu.m_150399_(HOTBAR + slot, 0, ClickType.QUICK_MOVE, Host.localPlayer);
        ItemStack out = station.m_8020_(TrailMixStationBlockEntity.SLOT_OUTPUT);
        assertTrue(out.m_150930_(ModItems.TRAIL_MIX_GORP.get()));
        assertEquals(2, out.m_41613_(), "one bag per set");
        for (int i = 0; i < 5; i++) assertTrue(station.m_8020_(i).m_41619_());

        menu.m_150399_(TrailMixStationBlockEntity.SLOT_OUTPUT, 0, ClickType.PICKUP, Host.localPlayer);
        Host.closeScreen();
        assertTrue(FieldJournalItem.isSpeciesUnlocked(journal, "trailmix_gorp"));
        // After the screen closes, the picked-up bag is found in the player's inventory.
        assertTrue(Host.player.m_150109_().m_36063_(new ItemStack(ModItems.TRAIL_MIX_GORP.get())));
    }

    /**
     * The agent recipe (jerky, cloudberry, strawberry, pecan, cashew) stays locked until the
     * player has read a torn recipe page, and even then gives output only while that player is
     * within 8 blocks.
     */
    @Test
    void agentMixNeedsTheTornPageUnlockAndThePlayerNearby() {
        TrailMixStationBlockEntity station = placeStation();
        fill(station, ModItems.VENISON_JERKY, ModItems.CLOUDBERRY, ModItems.STRAWBERRY, ModItems.PECAN, ModItems.CASHEW);
        assertTrue(station.m_8020_(TrailMixStationBlockEntity.SLOT_OUTPUT).m_41619_(), "locked without the page");

        Bench.hold(new ItemStack(ModItems.TORN_RECIPE_PAGE.get()));
        // Using the page from the main hand consumes it.
        Host.useItem(InteractionHand.MAIN_HAND);
        assertTrue(Host.player.m_21205_().m_41619_(), "the page is used up");
        // (20.5, 20.5) is well over 8 blocks from the station; m_6596_ makes it look again without
        // any change to the slots.
        Host.player.m_6034_(20.5, 64, 20.5);
        station.m_6596_();
        assertTrue(station.m_8020_(TrailMixStationBlockEntity.SLOT_OUTPUT).m_41619_(), "the reader must be within 8 blocks");

        // Back next to the station, the same re-check now produces the agent mix.
        Host.player.m_6034_(0.5, 64, 0.5);
        station.m_6596_();
        assertTrue(station.m_8020_(TrailMixStationBlockEntity.SLOT_OUTPUT).m_150930_(ModItems.TRAIL_MIX_AGENT.get()));
    }

    /**
     * The four-item fill has one extra ingredient and is refused. With two items taken out it is
     * refused as incomplete. Adding cranberry in slot 4 matches the hiker's mix, so a recipe is
     * matched by its set of items, whatever slots they are in.
     */
    @Test
    void inputsMustMatchARecipeExactly() {
        TrailMixStationBlockEntity station = placeStation();
        fill(station, ModItems.WALNUT, ModItems.PEANUT, ModItems.BLACKBERRY, ModItems.ALMOND);
        assertTrue(station.m_8020_(TrailMixStationBlockEntity.SLOT_OUTPUT).m_41619_(), "gorp and a walnut too many");
        // m_8016_ on slots 3 and 2 removes the almond and blackberry, leaving walnut and peanut,
        // and m_6596_ then forces the re-check.
        station.m_8016_(3);
        station.m_8016_(2);
        station.m_6596_();
        assertTrue(station.m_8020_(TrailMixStationBlockEntity.SLOT_OUTPUT).m_41619_(), "a set short");
        station.m_6836_(4, new ItemStack(ModItems.CRANBERRY.get()));
        assertTrue(station.m_8020_(TrailMixStationBlockEntity.SLOT_OUTPUT).m_150930_(ModItems.TRAIL_MIX_HIKERS.get()), "slots and order do not matter");

        // A broken station drops its finished output.
        Host.breakBlock(AT);
        assertEquals(1, Bench.dropped(ModItems.TRAIL_MIX_HIKERS.get()));
    }
}
