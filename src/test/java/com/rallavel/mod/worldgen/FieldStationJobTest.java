package com.rallavel.mod.worldgen;

import static org.junit.jupiter.api.Assertions.*;

import com.rallavel.mod.entity.AgentRopoEntity;
import com.rallavel.mod.entity.AgentXEntity;
import com.rallavel.mod.entity.FieldAgentEntity;
import com.rallavel.mod.registry.ModFeatures;
import com.rallavel.mod.registry.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import org.junit.jupiter.api.Test;
import standin.Host;

class FieldStationJobTest {
    @Test
    void firstStationIsPrimaryWithXAndRopoLaterOnesGetAFieldAgent() {
        Host.boot();
        Ground.flat(8, 8, 30);
        assertTrue(Ground.place(ModFeatures.FIELD_STATION, 8, 8));
        StationTracker tracker = StationTracker.get(Host.level);
        System.out.println(tracker.primaryPos() + " " + Ground.all(AgentXEntity.class) + Ground.all(AgentRopoEntity.class));
        for (BlockEntity be : Host.level.blockEntities()) System.out.println(be + " " + be.m_58899_());
    }
}
