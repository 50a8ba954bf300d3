/*
 * Tests the signs a Bigfoot leaves in the world: footprints and fur tufts while running, scat and
 * trunk fur while held beside a tree, and mud on his coat. found scans the y 64 layer of a square
 * around the origin for a given block. logPen rings the origin with two-high logs so a Bigfoot
 * spawned at (0, 0) stays put. The tests steer him only through the player's position and the
 * blocks around him, then tick and inspect block states and flags.
 */
package com.rallavel.mod.creatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.block.FootprintBlock;
import com.rallavel.mod.block.FurTuftBlock;
import com.rallavel.mod.block.TrunkFurBlock;
import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.entity.BigfootEntity.AgeClass;
import com.rallavel.mod.registry.ModBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Host;

class BigfootLifeEvidenceTest {

    /**
     * Checks (2r + 1)² positions at y 64 only, so signs at other heights are not counted; for r 60
     * that is 14641 positions.
     */
    private static List<BlockState> found(Block block, int r) {
        List<BlockState> out = new ArrayList<>();
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {
                BlockState s = Host.level.m_8055_(new BlockPos(x, 64, z));
                if (s.m_60713_(block)) out.add(s);
            }
        }
        return out;
    }

    /** Two-high oak logs around (0, 0): he stands in the middle and cannot walk off. */
    private static void logPen() {
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                // Every cell of the 3×3 square around (0, 0) gets logs except the centre, which
                // stays free for him.
                if (x != 0 || z != 0) BigfootWorld.fill(x, 64, z, x, 65, z, Blocks.f_49999_);
            }
        }
    }

    @Test
    void runningThroughAGroveLeavesFootprintsAndFurTufts() {
        BigfootWorld.boot(60);
        BigfootWorld.fill(-60, 66, -60, 60, 66, 60, Blocks.f_50050_);   // leaves at his head height
        BigfootEntity b = BigfootWorld.adult(5, 5, AgeClass.YOUNG_ADULT);
        // The player keeps walking up to him, so he keeps running off through the leaves.
        for (int i = 0; i < 40; i++) {
            Vec3 p = b.m_20182_();
            // Stands the player 5 blocks from him on the side away from the origin every 20 ticks,
            // so over 800 ticks he keeps running back toward and past the origin through the
            // leaves.
            Host.player.m_6034_(p.f_82479_ + (p.f_82479_ > 0 ? 5 : -5), 64, p.f_82481_);
            Host.tick(20);
        }
        List<BlockState> tufts = found(ModBlocks.FUR_TUFT.get(), 60);
        // 800 ticks is less than a minute (1200 ticks), so only one tuft is allowed.
        assertEquals(1, tufts.size(), "one tuft a minute at most");
        // VARIANT holds the ordinal of his colour, as COLOR does on footprints below.
        assertEquals(b.getColor().ordinal(), tufts.get(0).m_61143_(FurTuftBlock.VARIANT));
        List<BlockState> prints = found(ModBlocks.BIGFOOT_FOOTPRINT.get(), 60);
        assertTrue(prints.size() >= 3, "a print every 5 blocks: " + prints.size());
        assertTrue(prints.stream().allMatch(s -> s.m_61143_(FootprintBlock.COLOR) == b.getColor().ordinal()
                && s.m_61143_(FootprintBlock.AGE_CLASS) == AgeClass.YOUNG_ADULT.ordinal()));
    }

    @Test
    void scatAndTrunkFurComeWhileHeStaysByATree() {
        BigfootWorld.boot(4);
        BigfootEntity b = BigfootWorld.adult(0, 0, AgeClass.ADULT);
        logPen();
        // The player waits 40 blocks south, well beyond the flee ranges in the flee tests.
        Host.player.m_6034_(0.5, 64, 40.5);
        BlockPos feet = new BlockPos(0, 64, 0);
        BlockPos fur = feet.m_7494_();
        // Scat within 5-10 minutes; fur about every 30 s on the trunk beside his head.
        assertTrue(BigfootWorld.tickUntil(12100, () -> Host.level.m_8055_(feet).m_60713_(ModBlocks.BIGFOOT_SCAT.get())));
        BlockState f = Host.level.m_8055_(fur);
        assertTrue(f.m_60713_(ModBlocks.TRUNK_FUR.get()));
        assertEquals(b.getColor().ordinal(), f.m_61143_(TrunkFurBlock.VARIANT));
        // It faces away from the log it clings to: the first side tried (north) has a log.
        assertEquals(Direction.SOUTH, f.m_61143_(HorizontalDirectionalBlock.f_54117_));
    }

    @Test
    void evidenceNeedsNaturalGroundAndMudComesAndGoes() {
        // Stone: no prints and no scat, however long he walks.
        BigfootWorld.boot(1);
        // A stone floor just under his feet across the whole 61 × 61 area.
        BigfootWorld.fill(-30, 63, -30, 30, 63, 30, Blocks.f_50069_);
        BigfootEntity b = BigfootWorld.adult(0, 0, AgeClass.ADULT);
        Host.player.m_6034_(0.5, 64, 60.5);
        // The same 12100 ticks that were enough for scat on natural ground.
        Host.tick(12100);
        // A squared distance over 25 means he moved more than 5 blocks, so the empty results are
        // not for want of walking.
        assertTrue(b.m_20182_().m_82557_(new Vec3(0.5, 64, 0.5)) > 25, "he walked");
        assertTrue(found(ModBlocks.BIGFOOT_FOOTPRINT.get(), 30).isEmpty());
        assertTrue(found(ModBlocks.BIGFOOT_SCAT.get(), 30).isEmpty());

        // Mud under him makes him muddy; off it, the mud lasts 6000 ticks; water rinses it far sooner.
        BigfootWorld.boot(3);
        b = BigfootWorld.adult(0, 0, AgeClass.ADULT);
        logPen();
        Host.player.m_6034_(0.5, 64, 40.5);
        // Mud under his feet; 2 ticks are enough to make him muddy.
        Host.level.m_46597_(new BlockPos(0, 63, 0), Blocks.f_220864_.m_49966_());
        Host.tick(2);
        assertTrue(b.isMuddy());
        // With the ground block restored, the mud wears off on its own: still there at 5900 ticks
        // and gone by 6100, around the 6000 limit.
        Host.level.m_46597_(new BlockPos(0, 63, 0), Blocks.f_50440_.m_49966_());
        Host.tick(5900);
        assertTrue(b.isMuddy());
        Host.tick(200);
        assertFalse(b.isMuddy());
        Host.level.m_46597_(new BlockPos(0, 63, 0), Blocks.f_220864_.m_49966_());
        Host.tick(2);
        Host.level.m_46597_(new BlockPos(0, 63, 0), Blocks.f_50440_.m_49966_());
        // Water at his feet inside the pen; he must be clean within 1000 ticks, far short of 6000.
        Host.level.m_46597_(new BlockPos(0, 64, 0), Blocks.f_49990_.m_49966_());
        // An effectively final copy for the lambda, since b was reassigned above.
        BigfootEntity wet = b;
        assertTrue(BigfootWorld.tickUntil(1000, () -> !wet.isMuddy()));
    }
}
