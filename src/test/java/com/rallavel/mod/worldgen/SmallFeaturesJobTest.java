/*
 * Places each of five world features on flat test ground and checks the blocks it leaves in the
 * host level. Each test starts with Host.boot and lays flat ground with Ground.flat before
 * Ground.place runs a feature at the same x and z. Both tests then read blocks back through
 * Host.level and Ground.at.
 */
package com.rallavel.mod.worldgen;

import static org.junit.jupiter.api.Assertions.*;

import com.rallavel.mod.block.NutPodBlock;
import com.rallavel.mod.registry.ModBlocks;
import com.rallavel.mod.registry.ModFeatures;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import standin.Host;

class SmallFeaturesJobTest {
    @Test
    void ambientFindsLeaveSomethingOnTheGrass() {
        Host.boot();
        Ground.flat(8, 8, 8);
        assertTrue(Ground.place(ModFeatures.AMBIENT_FINDS, 8, 8));
        // At least one placed block must have a height of 65 or more.
        assertTrue(Host.level.placedPositions().stream().anyMatch(p -> p.m_123342_() >= 65));
    }

    @Test
    void nutTreesGrowTheirLogWithRipePodsOnTheTrunk() {
        Host.boot();
        List<RegistryObject<Feature<NoneFeatureConfiguration>>> trees = List.of(ModFeatures.ALMOND_TREE, ModFeatures.WALNUT_TREE, ModFeatures.PECAN_TREE, ModFeatures.CASHEW_TREE);
        // The three lists are matched by index: tree i must use log i and pod i. The walnut and
        // pecan trees expect the same log block.
        List<Block> logs = List.of(Blocks.f_50001_, Blocks.f_49999_, Blocks.f_49999_, Blocks.f_50002_);
        List<RegistryObject<Block>> pods = List.of(ModBlocks.ALMOND_POD, ModBlocks.WALNUT_POD, ModBlocks.PECAN_POD, ModBlocks.CASHEW_POD);
        for (int i = 0; i < 4; i++) {
            // This gives x = 8, 56, 104 and 152, so the four trees stand 48 blocks apart.
            int x = 8 + 48 * i;
            Ground.flat(x, 8, 4);
            assertTrue(Ground.place(trees.get(i), x, 8));
            int found = 0;
            // Scans heights 65 to 71 in the four horizontal neighbours of the trunk column at (x,
            // 8).
            for (int y = 65; y < 72; y++) {
                for (Direction d : Direction.Plane.HORIZONTAL) {
                    BlockPos p = new BlockPos(x, y, 8).m_121945_(d);
                    BlockState s = Host.level.m_8055_(p);
                    if (!s.m_60713_(pods.get(i).get())) continue;
                    found++;
                    // Every pod found must sit beside this tree's log at the same height.
                    assertTrue(Ground.at(x, y, 8).m_60713_(logs.get(i)));
                    assertTrue(s.m_60710_(Host.level, p), "pod hangs on the trunk");
                    // Every placed pod must have AGE 1.
                    assertEquals(1, s.m_61143_(NutPodBlock.AGE));
                }
            }
            // Each tree needs at least one pod, and the message names the tree by its index.
            assertTrue(found >= 1, "pods on tree " + i);
            assertTrue(Ground.at(x, 65, 8).m_60713_(logs.get(i)));
        }
    }
}
