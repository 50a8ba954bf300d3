/*
 * Places two field stations and checks how the StationTracker tells the first from the rest. The
 * first placement at (8, 8) claims the primary position and gets Agent X, Ropo, the lectern
 * manual, the one journal refill, the mast, fences and paths. The second placement at (208, 8)
 * only raises the station count and gets a field agent anchored at its own centre. The second half
 * depends on the tracker state and loot left by the first, so the order of the two placements
 * matters.
 */
package com.rallavel.mod.worldgen;

import static org.junit.jupiter.api.Assertions.*;

import com.rallavel.mod.entity.AgentEntity;
import com.rallavel.mod.entity.AgentRopoEntity;
import com.rallavel.mod.entity.AgentXEntity;
import com.rallavel.mod.entity.FieldAgentEntity;
import com.rallavel.mod.registry.ModFeatures;
import com.rallavel.mod.registry.ModItems;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import org.junit.jupiter.api.Test;
import standin.Host;

class FieldStationJobTest {
    @Test
    void firstStationIsPrimaryWithXAndRopoLaterOnesGetAFieldAgent() {
        Host.boot();
        Ground.flat(8, 8, 14);
        assertTrue(Ground.place(ModFeatures.FIELD_STATION, 8, 8));
        BlockPos center = new BlockPos(8, 65, 8);
        assertEquals(center, StationTracker.get(Host.level).primaryPos());
        for (AgentEntity agent : List.<AgentEntity>of(Ground.all(AgentXEntity.class).get(0), Ground.all(AgentRopoEntity.class).get(0))) {
            assertEquals(center, agent.getStationAnchor());
        }
        AgentXEntity x = Ground.all(AgentXEntity.class).get(0);
        // Agent X stands 2 west and 1 north of the centre, one block up, which puts him on the
        // cabin floor laid at y 65.
        assertEquals(new BlockPos(6, 66, 7), x.m_20183_(), "Agent X stands on the cabin floor");
        assertTrue(Ground.all(FieldAgentEntity.class).isEmpty());
        // the lectern book, the cabin chest with the refill, the shed chest, the mast and a fence corner
        assertEquals("Field Station Manual", ((LecternBlockEntity) Host.level.m_7702_(new BlockPos(7, 66, 4))).m_59566_().m_41783_().m_128461_("title"));
        List<ItemStack> loot = Ground.loot();
        // Exactly one refill stack in the whole world.
        assertEquals(1, Ground.count(loot, ModItems.JOURNAL_REFILL.get()));
        assertTrue(Ground.titles(loot).containsAll(List.of("Evidence Handling", "Knock Log - Spring", "Ropo's Rules", "How To Get Promoted")));
        // The mast top is checked 6 east, 5 south and 10 above the surface.
        assertTrue(Ground.at(14, 75, 13).m_60713_(Blocks.f_152587_));
        assertTrue(Ground.at(-2, 65, -2).m_60713_(Blocks.f_50479_) && Ground.at(-2, 66, -2).m_60713_(Blocks.f_50681_));
        assertTrue(Ground.at(4, 65, 5).m_60713_(Blocks.f_50741_), "cabin floor");
        assertTrue(Ground.at(5, 66, 8).m_60713_(Blocks.f_50484_) && Ground.at(5, 66, 9).m_60795_(), "the way out of the door is clear");
        assertTrue(Ground.at(4, 66, 9).m_60713_(Blocks.f_50479_) && Ground.at(6, 66, 9).m_60713_(Blocks.f_50479_), "porch posts");
        assertTrue(Ground.at(8, 65, 18).m_60713_(Blocks.f_50474_) && Ground.at(6, 65, 13).m_60713_(Blocks.f_50683_)
                && Ground.at(5, 68, 9).m_60713_(Blocks.f_50399_), "gate, campfire and porch roof stay where the paths cross");
        // Each point lies at y 64, where the path block replaces the grass layer near the gate,
        // the campfire, the porch and the north side.
        for (int[] p : new int[][] {{8, 18}, {6, 13}, {5, 9}, {9, 5}}) assertTrue(Ground.at(p[0], 64, p[1]).m_60713_(Blocks.f_152481_), "path in the ground");

        // Radius 14 around x 208 covers x 194 to 222, apart from the first station's x -6 to 22.
        Ground.flat(208, 8, 14);
        assertTrue(Ground.place(ModFeatures.FIELD_STATION, 208, 8));
        assertEquals(2, StationTracker.get(Host.level).stationCount());
        assertEquals(center, StationTracker.get(Host.level).primaryPos());
        FieldAgentEntity agent = Ground.all(FieldAgentEntity.class).get(0);
        assertEquals(new BlockPos(208, 65, 8), agent.getStationAnchor());
        assertEquals(1, Ground.all(AgentXEntity.class).size());
        // Ground.loot spans both stations, so a count still at 1 shows the second station added no
        // refill.
        assertEquals(1, Ground.count(Ground.loot(), ModItems.JOURNAL_REFILL.get()));
    }
}
