/*
 * Drives a drying rack through its menu and world ticks. placeRack lays the rack facing the player
 * and returns its block entity, and open uses the rack so the client player's open container is
 * its menu. The tests move meat in, tick the world, and read the input and output slots. They
 * cover the 800-tick dry time, progress kept across save and load and across a blocked output, the
 * journal unlock on taking jerky, the refusal of wheat, and what the rack drops when broken.
 */
package com.rallavel.mod.blocks;

import static com.rallavel.mod.blocks.Bench.AT;
import static com.rallavel.mod.blocks.Bench.GROUND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.blockentity.DryingRackBlockEntity;
import com.rallavel.mod.item.FieldJournalItem;
import com.rallavel.mod.menu.DryingRackMenu;
import com.rallavel.mod.registry.ModItems;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.junit.jupiter.api.Test;
import standin.Host;

/** The drying rack turns raw beef or venison into jerky over 800 ticks. */
class DryingRackTest {
    /** Menu index of inventory slot n (hotbar): after the 2 rack slots and 27 main slots. */
    static final int HOTBAR = 2 + 27;

    /**
     * Boots a fresh world each time, so every test starts with no earlier drops.
     */
    static DryingRackBlockEntity placeRack() {
        Bench.boot();
        // With yaw 180 the rack faces SOUTH, as the first test asserts.
        Host.player.m_146922_(180.0F);
        Bench.hold(new ItemStack(ModItems.DRYING_RACK_ITEM.get()));
        Host.placeBlock(GROUND, Direction.UP, InteractionHand.MAIN_HAND);
        return (DryingRackBlockEntity) Host.level.m_7702_(AT);
    }

    static AbstractContainerMenu open() {
        // The menu opens for the client player, so clicks go through Host.localPlayer's container.
        Host.useItemOn(AT, Direction.NORTH, InteractionHand.MAIN_HAND);
        return Host.localPlayer.f_36096_;
    }

    @Test
    void rawBeefDriesIntoJerkyAndTakingItUnlocksTheJournal() {
        DryingRackBlockEntity rack = placeRack();
        assertEquals(Direction.SOUTH, Host.level.m_8055_(AT).m_61143_(HorizontalDirectionalBlock.f_54117_));
        ItemStack journal = new ItemStack(ModItems.FIELD_JOURNAL.get());
        // Inventory slot 1 holds 2 raw beef and slot 2 the journal. With HOTBAR at 29, menu index
        // 30 is the beef.
        Host.player.m_150109_().m_6836_(1, new ItemStack(Items.f_42579_, 2));
        Host.player.m_150109_().m_6836_(2, journal);

        AbstractContainerMenu menu = open();
        assertTrue(menu instanceof DryingRackMenu);
        // A shift-click moves both beef into the input slot.
        menu.m_150399_(HOTBAR + 1, 0, ClickType.QUICK_MOVE, Host.localPlayer);
        assertEquals(2, rack.m_8020_(DryingRackBlockEntity.SLOT_INPUT).m_41613_());

        // After 400 of 800 ticks, a 24-pixel arrow reads 24 × 400 / 800 = 12.
        Host.tick(400);
        assertEquals(12, ((DryingRackMenu) menu).progressPixels(24), "the arrow is half way");
        Host.tick(400);
        assertTrue(rack.m_8020_(DryingRackBlockEntity.SLOT_OUTPUT).m_150930_(ModItems.BEEF_JERKY.get()));
        // One piece has dried: the input goes from 2 to 1, and the output holds beef jerky.
        assertEquals(1, rack.m_8020_(DryingRackBlockEntity.SLOT_INPUT).m_41613_());

        // Menu slot 1 is the output. Picking it up and closing the screen unlocks the journal
        // entry and leaves the jerky in the inventory.
        menu.m_150399_(1, 0, ClickType.PICKUP, Host.localPlayer);
        Host.closeScreen();
        assertTrue(FieldJournalItem.isSpeciesUnlocked(journal, "jerky_beef"));
        assertTrue(Host.player.m_150109_().m_36063_(new ItemStack(ModItems.BEEF_JERKY.get())));

        Host.breakBlock(AT);
        // Breaking the rack drops the one raw beef still in the input.
        assertEquals(1, Bench.dropped(Items.f_42579_), "the rest of the meat drops");
    }

    @Test
    void rackKeepsContentsAndProgressThroughSaveAndLoad() {
        DryingRackBlockEntity rack = placeRack();
        rack.m_6836_(DryingRackBlockEntity.SLOT_INPUT, new ItemStack(ModItems.RAW_VENISON.get(), 3));
        Host.tick(500);
        // The rack is saved to a tag and a new block entity is loaded from it to replace the old
        // one at AT, so kept progress must come from the tag.
        BlockEntity loaded = BlockEntity.m_155241_(AT, Host.level.m_8055_(AT), rack.m_187480_());
        Host.level.m_151523_(loaded);
        DryingRackBlockEntity reloaded = (DryingRackBlockEntity) Host.level.m_7702_(AT);
        assertEquals(3, reloaded.m_8020_(DryingRackBlockEntity.SLOT_INPUT).m_41613_());
        // 500 ticks passed before saving, so 299 more leave it one tick short of 800, and the next
        // tick finishes it.
        Host.tick(299);
        assertTrue(reloaded.m_8020_(DryingRackBlockEntity.SLOT_OUTPUT).m_41619_());
        Host.tick(1);
        assertTrue(reloaded.m_8020_(DryingRackBlockEntity.SLOT_OUTPUT).m_150930_(ModItems.VENISON_JERKY.get()));
    }

    @Test
    void rackRefusesOtherItemsAndWaitsForRoomInTheOutput() {
        DryingRackBlockEntity rack = placeRack();
        // One wheat in slot 1 is tried by shift-click, then by picking it up and clicking menu
        // slot 0, the input. Neither route may put it in the rack.
        Host.player.m_150109_().m_6836_(1, new ItemStack(Items.f_42405_));
        AbstractContainerMenu menu = open();
        menu.m_150399_(HOTBAR + 1, 0, ClickType.QUICK_MOVE, Host.localPlayer);
        menu.m_150399_(HOTBAR + 1, 0, ClickType.PICKUP, Host.localPlayer);
        menu.m_150399_(0, 0, ClickType.PICKUP, Host.localPlayer);
        assertTrue(rack.m_7983_(), "wheat is no meat to dry");
        Host.closeScreen();

        // Beef dries for 300 ticks, then venison jerky is put in the output. The next 900 ticks,
        // well past the 500 still needed, must not finish.
        rack.m_6836_(DryingRackBlockEntity.SLOT_INPUT, new ItemStack(Items.f_42579_));
        Host.tick(300);
        rack.m_6836_(DryingRackBlockEntity.SLOT_OUTPUT, new ItemStack(ModItems.VENISON_JERKY.get()));
        Host.tick(900);
        assertEquals(1, rack.m_8020_(DryingRackBlockEntity.SLOT_INPUT).m_41613_(), "other jerky in the output blocks drying");
        // Once the output is cleared, the kept 300 ticks plus 499 is one tick short, and the final
        // tick reaches 800.
        rack.m_8016_(DryingRackBlockEntity.SLOT_OUTPUT);
        Host.tick(499);
        assertTrue(rack.m_8020_(DryingRackBlockEntity.SLOT_OUTPUT).m_41619_());
        Host.tick(1);
        assertTrue(rack.m_8020_(DryingRackBlockEntity.SLOT_OUTPUT).m_150930_(ModItems.BEEF_JERKY.get()), "progress was kept");
    }
}
