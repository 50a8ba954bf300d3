/*
 * Exercises a Bigfoot's daily life in small built worlds: hunting a deer and hauling it to a bone
 * pile, starting or skipping piles, taking a player-placed crystal shard and laying it down
 * elsewhere, and kids eating ripe berries while staying near the nest. Each test boots its own
 * world through BigfootWorld, spawns creatures with eggs, moves the player out of the way and then
 * ticks until a block state or a flag changes. The two helpers turn world state into plain values
 * for the assertions: a scan for a block at ground height and a creature's distance from its nest.
 */
package com.rallavel.mod.creatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.block.BerryBushBlock;
import com.rallavel.mod.block.BonePileBlock;
import com.rallavel.mod.block.CrystalShardBlock;
import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.entity.BigfootEntity.AgeClass;
import com.rallavel.mod.entity.DeerEntity;
import com.rallavel.mod.registry.ModBlocks;
import com.rallavel.mod.registry.ModCriteria;
import com.rallavel.mod.registry.ModEntities;
import com.rallavel.mod.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Host;

class BigfootLifeForageTest {

    /**
     * Scans only the layer at height 64, the level of every creature and block these tests place
     * on the grass at 63, across x and z from -r to r; returns a matching position or null when
     * none is there, so callers can use assertNotNull on it.
     */
    private static BlockPos find(Block block, int r) {
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-r, 64, -r), new BlockPos(r, 64, r))) {
            if (Host.level.m_8055_(p).m_60713_(block)) return p.m_7949_();
        }
        return null;
    }

    /**
     * Straight-line distance from the Bigfoot to his nest: the square root of the squared distance
     * that m_82557_ gives between his position and the nest position. An egg-spawned Bigfoot at
     * 0,0 has his nest at (0, 64, 0), so one standing at -49.5 gives about 50.
     */
    private static double toNest(BigfootEntity b) {
        return Math.sqrt(b.m_20182_().m_82557_(Vec3.m_82512_(b.getNestPos())));
    }

    @Test
    void heHuntsADeerAndDragsItToHisBonePile() {
        BigfootWorld.boot(12);
        for (int i = -8; i <= 8; i++) {   // a log fence keeps the two close together
            // The loop covers all four sides of a square at ±8, two blocks high (y 64 and 65);
            // each side has 17 columns and the corners are filled twice.
            BigfootWorld.fill(i, 64, -8, i, 65, -8, Blocks.f_49999_);
            BigfootWorld.fill(i, 64, 8, i, 65, 8, Blocks.f_49999_);
            BigfootWorld.fill(-8, 64, i, -8, 65, i, Blocks.f_49999_);
            BigfootWorld.fill(8, 64, i, 8, 65, i, Blocks.f_49999_);
        }
        BigfootEntity b = BigfootWorld.adult(0, 0, AgeClass.ADULT);
        Host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DEER_SPAWN_EGG.get()));
        Host.useItemOn(new BlockPos(3, 63, 3), Direction.UP, InteractionHand.MAIN_HAND);
        // Takes the first deer within 20 of the Bigfoot; get(0) throws if the egg made none, so
        // this line also checks that the deer was spawned.
        DeerEntity deer = Host.level.m_6443_(DeerEntity.class, b.m_20191_().m_82400_(20), d -> true).get(0);
        BlockPos pile = new BlockPos(-5, 64, -5);
        Host.level.m_46597_(pile, ModBlocks.BONE_PILE.get().m_49966_());
        // The player stands 60 blocks south, outside the 20-block search above and well away from
        // the fenced square.
        Host.player.m_6034_(0.5, 64, 60.5);

        // The first hunt comes after 4-9 minutes, then 15% per try every 30 s.
        assertTrue(BigfootWorld.tickUntil(40000, () -> Host.level.m_8055_(pile).m_61143_(BonePileBlock.PILES) == 2));
        // The pile count reaching 2 is tied to this kill by checking that the deer is dead and
        // that he no longer carries prey. The 40000-tick limit leaves room past the latest first
        // hunt at 9 minutes (10800 ticks) for many 30-second tries at 15%.
        assertFalse(deer.m_6084_());
        assertFalse(b.isCarryingPrey());
    }

    @Test
    void aHaulStartsANewPileOrStopsAtAFullOne() {
        // A floor of radius 40 puts grass under any spot about 30 blocks out.
        BigfootWorld.boot(40);
        BigfootEntity b = BigfootWorld.adult(0, 0, AgeClass.ADULT);
        Host.player.m_6034_(0.5, 64, 100.5);
        b.setCarryingPrey(true);   // what a kill leaves him with
        assertTrue(BigfootWorld.tickUntil(600, () -> !b.isCarryingPrey()));
        // Radius 40 reaches past 30 plus the 4-block slack allowed below.
        BlockPos made = find(ModBlocks.BONE_PILE.get(), 40);
        assertNotNull(made, "no pile near: he starts one about 30 blocks off");
        // The pile's distance from the origin must be within 4 of 30, so anything from 26 to 34
        // blocks passes.
        assertTrue(Math.abs(Math.sqrt(made.m_123331_(new BlockPos(0, 64, 0))) - 30) < 4, made.toString());
        assertEquals(1, Host.level.m_8055_(made).m_61143_(BonePileBlock.PILES));

        // Sets the new pile to 4, the count the message below treats as full.
        Host.level.m_46597_(made, Host.level.m_8055_(made).m_61124_(BonePileBlock.PILES, 4));
        b.setCarryingPrey(true);
        assertTrue(BigfootWorld.tickUntil(600, () -> !b.isCarryingPrey()));
        assertEquals(4, Host.level.m_8055_(made).m_61143_(BonePileBlock.PILES), "a full pile stays at 4");
        assertEquals(made, find(ModBlocks.BONE_PILE.get(), 40), "and no second pile");

        // On a rise 4 blocks high, the spot 30 blocks off is taken on the ground below, not in the air.
        BigfootWorld.boot(40);
        // Fills y 64 to 67 over a 25-by-25 square, a rise 4 blocks high with its top at 68; the
        // grass below lies outside x and z ±12.
        BigfootWorld.fill(-12, 64, -12, 12, 67, 12, Blocks.f_50493_);
        BigfootEntity high = BigfootWorld.adult(0, 0, AgeClass.ADULT);
        high.m_6021_(0.5, 68, 0.5);
        high.setCarryingPrey(true);
        assertTrue(BigfootWorld.tickUntil(600, () -> !high.isCarryingPrey()));
        // find scans only y 64, so a hit here shows the pile was placed at ground level off the
        // rise, not at the rise's height of 68.
        assertNotNull(find(ModBlocks.BONE_PILE.get(), 40));
    }

    @Test
    void heTakesAPlacedCrystalShardAndLaysItDownElsewhere() {
        BigfootWorld.boot(45);
        BigfootEntity b = BigfootWorld.adult(0, 0, AgeClass.ADULT);
        Host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.CITRINE_SHARD.get()));
        BlockPos shard = new BlockPos(6, 64, 0);
        // The shard is placed by the player through Host, so it counts as a player-placed block
        // when the Bigfoot claims it.
        Host.placeBlock(shard.m_7495_(), Direction.UP, InteractionHand.MAIN_HAND);
        assertTrue(Host.level.m_8055_(shard).m_60734_() instanceof CrystalShardBlock);
        Host.player.m_6034_(0.5, 64, 25.5);

        assertTrue(BigfootWorld.tickUntil(200, b::isCarryingCrystal));
        assertTrue(Host.level.m_8055_(shard).m_60795_());
        // The claim is credited to the player who placed the shard.
        assertTrue(ModCriteria.SHARD_CLAIMED.triggered.contains(Host.player));
        BigfootEntity reloaded = ModEntities.BIGFOOT.get().m_20615_(Host.level);
        // Saves the carrying Bigfoot into a new tag and loads it into a fresh entity that is never
        // added to the level; only the carried crystal is compared.
        reloaded.m_20258_(b.m_20240_(new CompoundTag()));
        assertEquals(b.getCarriedCrystal(), reloaded.getCarriedCrystal(), "a save keeps the shard he carries");
        assertTrue(BigfootWorld.tickUntil(800, () -> !b.isCarryingCrystal()));
        BlockPos laid = null;
        // Scans y 63 to 65 over the whole 91-by-91 floor for CRYSTAL_SHARDS[1], the citrine kind
        // the message names; the last match found is kept.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-45, 63, -45), new BlockPos(45, 65, 45))) {
            if (Host.level.m_8055_(p).m_60713_(ModBlocks.CRYSTAL_SHARDS[1].get())) laid = p.m_7949_();
        }
        assertNotNull(laid, "the same citrine shard is set down");
        double moved = Math.sqrt(laid.m_123331_(shard));
        // Bounds of 14 and 36 give slack around the 20 to 30 blocks he aims for.
        assertTrue(moved > 14 && moved < 36, "20-30 blocks off: " + moved);
    }

    @Test
    void kidsEatRipeBerriesAndStayNearTheNest() {
        BigfootWorld.boot(60);
        Host.level.randomTickSpeed = 0;   // the game rule: bushes do not grow meanwhile
        BlockPos bush = new BlockPos(6, 64, 2);
        // A ripe bush at AGE 3 next to where the adult stands, and an unripe one at AGE 1 by the
        // nest, so the two checks below show that only the ripe one is eaten.
        Host.level.m_46597_(bush, ModBlocks.HUCKLEBERRY_BUSH.get().m_49966_().m_61124_(BerryBushBlock.AGE, 3));
        BlockPos green = new BlockPos(-3, 64, -3);
        Host.level.m_46597_(green, ModBlocks.HUCKLEBERRY_BUSH.get().m_49966_().m_61124_(BerryBushBlock.AGE, 1));
        // The adult is spawned at (5, 2), right beside the ripe bush, so leaving it alone for 300
        // ticks is a real test.
        BigfootEntity adult = BigfootWorld.adult(5, 2, AgeClass.ADULT);
        Host.player.m_6034_(0.5, 64, 58.5);
        Host.tick(300);
        assertEquals(3, Host.level.m_8055_(bush).m_61143_(BerryBushBlock.AGE), "adults leave berries alone");
        adult.m_146870_();

        BigfootEntity kid = BigfootWorld.adult(0, 0, AgeClass.KID);
        Host.player.m_6034_(0.5, 64, 58.5);
        // Eating drops the ripe bush from AGE 3 to 1; the unripe bush must still read 1
        // afterwards.
        assertTrue(BigfootWorld.tickUntil(300, () -> Host.level.m_8055_(bush).m_61143_(BerryBushBlock.AGE) == 1));
        assertEquals(1, Host.level.m_8055_(green).m_61143_(BerryBushBlock.AGE));

        // Wandering 50 blocks from the nest he works his way back inside the kid's 30 blocks.
        kid.m_6021_(-49.5, 64, 0.5);
        // The floor of radius 60 keeps him on grass at -49.5; he starts about 50 blocks from the
        // nest at (0, 64, 0).
        assertTrue(BigfootWorld.tickUntil(3000, () -> toNest(kid) < 30), "at " + toNest(kid));
        Host.tick(2000);
        // After 2000 more ticks he may still wander, so 40 gives 10 blocks of slack over the
        // 30-block range.
        assertTrue(toNest(kid) < 40, "still near at " + toNest(kid));
    }
}
