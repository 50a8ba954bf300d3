/*
 * Breaks blocks through Host and counts the item entities left in the world with Bench. The
 * citrine ore must drop itself only to a pickaxe and not in creative, and each mod block item's
 * block must give back exactly one of that item.
 */
package com.rallavel.mod.blocks;

import static com.rallavel.mod.blocks.Bench.AT;
import static com.rallavel.mod.blocks.Bench.GROUND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.registry.ModItems;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Host;

/** Broken blocks drop what their loot tables give; ores only to a pickaxe, nothing in creative. */
class BlockLootTest {

    /**
     * Places the ore on the stone at GROUND, so it lands at AT. Each call puts a fresh ore stack
     * in hand first.
     */
    static void placeOre() {
        Bench.hold(new ItemStack(ModItems.CITRINE_ORE_ITEM.get()));
        Host.placeBlock(GROUND, Direction.UP, InteractionHand.MAIN_HAND);
    }

    @Test
    void oreDropsItselfToAPickaxeOnly() {
        Bench.boot();
        placeOre();
        assertTrue(Host.breakBlock(AT));
        assertEquals(0, Bench.drops().size(), "an empty hand mines an ore for nothing");

        placeOre();
        Bench.hold(new ItemStack(Items.f_42385_));
        Host.breakBlock(AT);
        // Drops pile up in the world: this count of 1 carries into the creative break below, which
        // must still read 1.
        assertEquals(1, Bench.dropped(ModItems.CITRINE_ORE_ITEM.get()));

        Host.player.m_150110_().f_35937_ = true;
        placeOre();
        Bench.hold(new ItemStack(Items.f_42385_));
        Host.breakBlock(AT);
        assertEquals(1, Bench.dropped(ModItems.CITRINE_ORE_ITEM.get()), "creative breaks drop nothing");
    }

    @Test
    void everyBlockPlacedFromAnItemDropsThatItem() {
        Bench.boot();
        Bench.hold(new ItemStack(Items.f_42385_));
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            // Only BlockItems whose registry namespace equals Host.MOD_ID are checked; vanilla
            // items are skipped.
            if (!(item instanceof BlockItem blockItem) || !Host.MOD_ID.equals(item.registryId().m_135827_())) continue;
            // The state is set directly, so no placement rule applies before the break.
            Host.level.m_46597_(AT, blockItem.m_40614_().m_49966_());
            Host.breakBlock(AT);
            // The count is per item, so drops left by earlier items do not affect it; a block that
            // drops its item twice fails here.
            assertEquals(1, Bench.dropped(item), item + " drops itself");
        }
    }
}
