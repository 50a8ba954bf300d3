/*
 * Places, sweeps and fades footprint blocks through Host on Bench's stone floor. The first test
 * places a Bigfoot print and reads its default COLOR and AGE_CLASS. It then sweeps the print with
 * a sneaking empty hand and random-ticks a deer print until it turns to air. The second test
 * checks that a print is refused on a fur tuft and that a use without sneaking leaves a print in
 * place.
 */
package com.rallavel.mod.blocks;

import static com.rallavel.mod.blocks.Bench.AT;
import static com.rallavel.mod.blocks.Bench.GROUND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.block.DeerFootprintBlock;
import com.rallavel.mod.block.FootprintBlock;
import com.rallavel.mod.registry.ModBlocks;
import com.rallavel.mod.registry.ModItems;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import standin.Host;

/** Bigfoot and deer footprints: on sturdy ground, fading on random ticks, swept by a sneaking empty hand. */
class FootprintTest {

    @Test
    void footprintsSitOnSturdyGroundFadeAndGetSwept() {
        Bench.boot();
        Bench.hold(new ItemStack(ModItems.BIGFOOT_FOOTPRINT_ITEM.get()));
        Host.placeBlock(GROUND, Direction.UP, InteractionHand.MAIN_HAND);
        BlockState placed = Host.level.m_8055_(AT);
        assertTrue(placed.m_60713_(ModBlocks.BIGFOOT_FOOTPRINT.get()));
        // A freshly placed Bigfoot print has COLOR 0 and AGE_CLASS 2.
        assertEquals(0, placed.m_61143_(FootprintBlock.COLOR));
        assertEquals(2, placed.m_61143_(FootprintBlock.AGE_CLASS));

        // Bench.sneak sets sneaking on both the server player and the client player.
        Bench.sneak(true);
        Host.useItemOn(AT, Direction.UP, InteractionHand.MAIN_HAND);
        assertTrue(Host.level.m_8055_(AT).m_60795_(), "a sneaking empty hand sweeps the print away");

        Host.level.m_46597_(AT, ModBlocks.DEER_FOOTPRINT.get().m_49966_().m_61124_(DeerFootprintBlock.VARIANT, 4));
        int ticks = 0;
        // The loop stops at air or after 200 random ticks. The print must vanish after at least
        // one tick and fewer than 200.
        while (!Host.level.m_8055_(AT).m_60795_() && ticks < 200) {
            Host.level.randomTick(AT);
            ticks++;
        }
        assertTrue(ticks > 0 && ticks < 200, "a deer print washes out after some random ticks");
    }

    @Test
    void printsNeedSturdyGroundAndOnlySneakingSweeps() {
        Bench.boot();
        // a fur tuft is no sturdy ground
        Host.level.m_46597_(AT, ModBlocks.FUR_TUFT.get().m_49966_());
        Bench.hold(new ItemStack(ModItems.DEER_FOOTPRINT_ITEM.get()));
        // Placing on top of the tuft fails, and the spot above it stays air.
        assertEquals(InteractionResult.FAIL, Host.placeBlock(AT, Direction.UP, InteractionHand.MAIN_HAND));
        assertTrue(Host.level.m_8055_(AT.m_7494_()).m_60795_());

        Host.level.m_46597_(AT, ModBlocks.DEER_FOOTPRINT.get().m_49966_());
        // Without sneaking, an empty-hand use returns PASS and the print stays.
        Bench.hold(ItemStack.f_41583_);
        assertEquals(InteractionResult.PASS, Host.useItemOn(AT, Direction.UP, InteractionHand.MAIN_HAND));
        assertTrue(Host.level.m_8055_(AT).m_60713_(ModBlocks.DEER_FOOTPRINT.get()), "a plain use leaves the print");
    }
}
