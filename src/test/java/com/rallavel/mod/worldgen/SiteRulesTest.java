/*
 * Checks that features refuse unsuitable sites without touching the world, that a boat house
 * outside the listed biome gets no white bigfoot, and that the primary station claim survives a
 * save and reload. Each case builds its terrain with Ground and places at (8, 8) through the
 * refused helper.
 */
package com.rallavel.mod.worldgen;

import static org.junit.jupiter.api.Assertions.*;

import com.rallavel.mod.entity.WhiteBigfootEntity;
import com.rallavel.mod.registry.ModFeatures;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.storage.DimensionDataStorage;
import org.junit.jupiter.api.Test;
import standin.Host;

class SiteRulesTest {
    /** The feature refuses the site at (8, 8) and the world is left as it was. */
    private static void refused(Supplier<? extends Feature<NoneFeatureConfiguration>> feature) {
        int blocks = Host.level.placedPositions().size();
        int entities = Host.level.entities().size();
        assertFalse(Ground.place(feature, 8, 8), feature.toString());
        assertEquals(blocks, Host.level.placedPositions().size(), feature + " wrote blocks");
        assertEquals(entities, Host.level.entities().size(), feature + " added entities");
    }

    @Test
    void slopesLakesAndTheVoidAreRefused() {
        Host.boot();
        // The grass height is y = 56 + x, a one-in-one ramp rising east from y 40 at x -16 to y 88
        // at x 32, with one block per column and nothing under it.
        for (int x = -16; x <= 32; x++) for (int z = -16; z <= 32; z++) Ground.set(x, 64 + x - 8, z, Blocks.f_50440_);
        for (var f : List.of(ModFeatures.FIELD_STATION, ModFeatures.ABANDONED_FIELD_STATION, ModFeatures.CAMPSITE, ModFeatures.WATCHTOWER)) refused(f);
        // The field station was refused on the ramp, so the tracker must show zero stations.
        assertEquals(0, StationTracker.get(Host.level).stationCount(), "a refused station claims nothing");

        Host.boot();
        // A flat lake: every column from -16 to 32 has water at y 64 and no grass.
        for (int x = -16; x <= 32; x++) for (int z = -16; z <= 32; z++) Ground.set(x, 64, z, Blocks.f_49990_);
        for (var f : List.of(ModFeatures.FIELD_STATION, ModFeatures.CAMPSITE, ModFeatures.BIGFOOT_NEST)) refused(f);

        Host.boot();
        // After this boot no terrain is written at all, so these three face a level with nothing
        // set.
        for (var f : List.of(ModFeatures.RANGER_OUTPOST, ModFeatures.DOCK_OUTPOST, ModFeatures.SNOWLINE_CAMP)) refused(f);
    }

    @Test
    void waterBuildingsNeedWaterAndGroundFeaturesNeedSoil() {
        Host.boot();
        Ground.flat(8, 8, 12);
        // Flat grass with no water nearby, so both water buildings must refuse.
        refused(ModFeatures.BOAT_HOUSE);
        refused(ModFeatures.WEIR);
        // A block set on the surface at the origin stops the cashew tree.
        Ground.set(8, 65, 8, Blocks.f_50069_);
        refused(ModFeatures.CASHEW_TREE);
        for (int x = 4; x <= 12; x++) for (int z = 4; z <= 12; z++) Ground.set(x, 64, z, Blocks.f_50069_);
        // The 9 by 9 top layer at x and z 4 to 12 now holds that same block, and the origin cell
        // is cleared again, so the walnut tree and ambient finds meet it as ground instead of
        // grass.
        Host.level.m_7471_(new BlockPos(8, 65, 8), false);
        refused(ModFeatures.WALNUT_TREE);
        refused(ModFeatures.AMBIENT_FINDS);

        // a shore outside the listed biomes gets the boat house but no white bigfoot
        Host.boot();
        Ground.flat(8, 8, 20);
        for (int x = 10; x <= 24; x++) for (int z = 0; z <= 16; z++) Ground.set(x, 64, z, Blocks.f_49990_);
        assertTrue(Ground.place(ModFeatures.BOAT_HOUSE, 8, 8));
        assertEquals(1, Ground.all(Boat.class).size());
        assertTrue(Ground.all(WhiteBigfootEntity.class).isEmpty());
    }

    @Test
    void thePrimaryStationClaimOutlivesASaveAndReload() {
        Host.boot();
        Ground.flat(8, 8, 14);
        assertTrue(Ground.place(ModFeatures.FIELD_STATION, 8, 8));
        // The storage is saved, and its saved tags seed a second ServerLevel with seed 1234, so
        // that level can only learn of the station from those tags.
        DimensionDataStorage storage = Host.level.m_8895_();
        storage.m_78151_();
        ServerLevel reloaded = new ServerLevel(Host.server, 1234L, new DimensionDataStorage(storage.savedTags()));
        StationTracker tracker = StationTracker.get(reloaded);
        // assertNotSame shows the reloaded level built its own tracker instead of sharing the
        // first.
        assertNotSame(StationTracker.get(Host.level), tracker);
        assertEquals(new BlockPos(8, 65, 8), tracker.primaryPos());
        assertFalse(tracker.claimPrimary(new BlockPos(300, 70, 300)));
        // A count of 2 means the reload brought back the one station and the refused claim still
        // added one.
        assertEquals(2, tracker.stationCount());
    }
}
