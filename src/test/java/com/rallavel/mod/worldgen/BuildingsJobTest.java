/*
 * Each test places one building feature at (8, 8) and reads the result back through Ground: blocks
 * at fixed offsets from the origin, the items and book titles in every container, and the entities
 * that appeared. Ground lays the terrain first, so each test sets up grass, water or both before
 * it places anything. Most checks are offsets from the origin on a surface at y 65. The thread
 * test places two copies of one feature instance side by side, so that each copy must keep its own
 * origin.
 */
package com.rallavel.mod.worldgen;

import static org.junit.jupiter.api.Assertions.*;

import com.rallavel.mod.block.FootprintBlock;
import com.rallavel.mod.entity.AgentJEntity;
import com.rallavel.mod.entity.AgentNEntity;
import com.rallavel.mod.entity.AgentTEntity;
import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.entity.FieldAgentEntity;
import com.rallavel.mod.entity.WhiteBigfootEntity;
import com.rallavel.mod.registry.ModBlocks;
import com.rallavel.mod.registry.ModFeatures;
import com.rallavel.mod.registry.ModItems;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import org.junit.jupiter.api.Test;
import standin.Host;

class BuildingsJobTest {
    /**
     * This is the origin Ground.place uses for a call at (8, 8), since it fixes y at 65, so agents
     * stationed by a feature placed there must report this anchor.
     */
    static final BlockPos CENTER = new BlockPos(8, 65, 8);

    @Test
    void abandonedFieldStationLeavesARuinPagesBatteriesAndAnElderSilverPrint() {
        Host.boot();
        // A radius of 12 around (8, 8) covers x and z from -4 to 20, which holds every cell
        // checked below, for example the print at (11, 65, 14).
        Ground.flat(8, 8, 12);
        assertTrue(Ground.place(ModFeatures.ABANDONED_FIELD_STATION, 8, 8));
        List<ItemStack> loot = Ground.loot();
        // Ground.count counts stacks, not items, so this needs at least four separate page stacks
        // across all containers.
        assertTrue(Ground.count(loot, ModItems.TORN_JOURNAL_PAGE.get()) >= 4, "3-4 chest pages and one in the barrel");
        assertTrue(Ground.count(loot, ModItems.DEPLETED_BATTERY.get()) >= 3);
        BlockState print = Ground.at(11, 65, 14);
        assertEquals(4, print.m_61143_(FootprintBlock.COLOR));
        assertEquals(3, print.m_61143_(FootprintBlock.AGE_CLASS));
        // The cabin post is 4 west and 3 north of the origin, one block above the surface.
        assertTrue(Ground.at(4, 66, 5).m_60713_(Blocks.f_50000_), "a corner post of the ruined cabin");
        // This property is read as a boolean; the snowline camp test asserts the same property
        // true for its fire.
        assertFalse(Ground.at(7, 65, 13).m_61143_(BlockStateProperties.f_61443_), "the fire pit is cold");
    }

    @Test
    void campsiteBuildsFourCabinsEachWithItsJournal() {
        Host.boot();
        Ground.flat(8, 8, 20);
        assertTrue(Ground.place(ModFeatures.CAMPSITE, 8, 8));
        // List equality fixes both the set of titled books and their order, so the order of block
        // entities and slots decides the outcome, and any extra titled book fails the test.
        assertEquals(List.of("Field Report - Day 6", "Observation Notes", "Personal Log", "Equipment Log"), Ground.titles(Ground.loot()));
        assertTrue(Ground.at(-1, 65, 1).m_60713_(Blocks.f_50004_), "corner post of the first cabin");
        // The light is one block west of the wall's post column at x -1, at y 66.
        assertTrue(Ground.at(-1, 66, 2).m_60713_(Blocks.f_50745_) && Ground.at(-2, 66, 2).m_60713_(Blocks.f_50221_), "a wall light outside the whole wall");
    }

    @Test
    void rangerOutpostIsStaffedByAgentsTAndJ() {
        Host.boot();
        Ground.flat(8, 8, 22);
        assertTrue(Ground.place(ModFeatures.RANGER_OUTPOST, 8, 8));
        // get(0) throws when no such agent exists, so this also fails an outpost that spawns none.
        assertEquals(CENTER, Ground.all(AgentTEntity.class).get(0).getStationAnchor());
        assertEquals(CENTER, Ground.all(AgentJEntity.class).get(0).getStationAnchor());
        // containsAll lets the outpost hold other titled books besides these two.
        assertTrue(Ground.titles(Ground.loot()).containsAll(List.of("Site Assessment - Outpost 1", "Field Notes - J")));
    }

    @Test
    void dockOutpostRunsADockOverTheWaterWithAFieldAgent() {
        Host.boot();
        Ground.flat(8, 8, 16);
        // This overwrites the grass layer at y 64 for z 9 to 24, leaving land north of the origin
        // and a one-deep water band from one block south of it.
        for (int x = -8; x <= 24; x++) for (int z = 9; z <= 24; z++) Ground.set(x, 64, z, Blocks.f_49990_);
        assertTrue(Ground.place(ModFeatures.DOCK_OUTPOST, 8, 8));
        FieldAgentEntity agent = Ground.all(FieldAgentEntity.class).get(0);
        assertEquals(CENTER, agent.getStationAnchor());
        // Both the agent's cell and the one above it must be empty, which is the two-block room
        // the message asks for.
        assertTrue(Host.level.m_8055_(agent.m_20183_()).m_60795_() && Host.level.m_8055_(agent.m_20183_().m_7494_()).m_60795_(), "the agent stands in a free cell");
        // The deck end at z 17 lies 8 blocks into the water band, at the water's own height.
        assertTrue(Ground.at(8, 64, 17).m_60713_(Blocks.f_50741_), "end of the dock deck");
        assertEquals(List.of("Shipping Manifest - annotated"), Ground.titles(Ground.loot()));
    }

    @Test
    void snowlineCampHasAgentNACacheAndALitFire() {
        Host.boot();
        Ground.flat(8, 8, 12);
        assertTrue(Ground.place(ModFeatures.SNOWLINE_CAMP, 8, 8));
        assertEquals(CENTER, Ground.all(AgentNEntity.class).get(0).getStationAnchor());
        assertTrue(Ground.titles(Ground.loot()).contains("FIELD NOTES!!! - N"));
        assertTrue(Ground.at(8, 65, 8).m_61143_(BlockStateProperties.f_61443_));
    }

    @Test
    void watchtowerStandsOnFourLegsUnderItsDeck() {
        Host.boot();
        Ground.flat(8, 8, 10);
        assertTrue(Ground.place(ModFeatures.WATCHTOWER, 8, 8));
        // The search starts at y 73 and climbs until it meets the deck block above the origin; the
        // assertion inside the loop stops it past 75, so the deck sits 8 to 10 blocks above the
        // surface.
        int deck = 73;
        while (!Ground.at(8, deck, 8).m_60713_(Blocks.f_50741_)) assertTrue(++deck <= 75, "no deck at 8-10 blocks");
        // Only the leg 2 west and 2 south of the origin is checked, from the surface up to just
        // below the deck.
        for (int y = 65; y < deck; y++) assertTrue(Ground.at(6, y, 10).m_60713_(Blocks.f_50000_));
        // The ladder column at 3 north of the origin must run from the surface up to the deck's
        // own height inclusive.
        for (int y = 65; y <= deck; y++) assertTrue(Ground.at(8, y, 5).m_60713_(Blocks.f_50155_), "the ladder reaches the deck at " + y);
        // The cell above the ladder's top must be empty, so the railing leaves a way through.
        assertTrue(Ground.at(8, deck + 1, 5).m_60795_(), "hatch gap in the railing");
    }

    @Test
    void placementsOfOneFeatureOnTwoThreadsEachKeepTheirOwnOrigin() {
        Host.boot();
        // The squares are 200 apart with radius 20, so they never overlap: 8 + 20 = 28 lies far
        // from 208 - 20 = 188.
        for (int x : new int[] {8, 208, 408, 608}) Ground.flat(x, 8, 20);
        assertTrue(Ground.placeWhileAnotherPlaces(ModFeatures.WATCHTOWER, 8, 8, 208, 8));
        // This is the leg 2 east and 2 south of the first origin; if the inner placement had
        // changed the shared origin, the first tower would have been built around x 208 instead.
        assertTrue(Ground.at(10, 66, 10).m_60713_(Blocks.f_50000_), "a leg of the first tower");
        assertTrue(Ground.placeWhileAnotherPlaces(ModFeatures.CAMPSITE, 408, 8, 608, 8));
        // This is the first campsite's post at (-1, 65, 1) shifted by 400 in x, so it shows the
        // outer placement kept x 408.
        assertTrue(Ground.at(399, 65, 1).m_60713_(Blocks.f_50004_), "corner post of the first campsite's first cabin");
    }

    @Test
    void boatHouseOnASnowyShoreGetsItsBoatAndAWhiteBigfoot() {
        Host.boot();
        // SiteRulesTest builds the same shore without setting this biome and expects no white
        // bigfoot, so this call alone decides that spawn.
        Host.level.setDefaultBiome(Biomes.f_186761_);
        Ground.flat(8, 8, 20);
        // Water covers x 10 to 24 and z 0 to 16, so the bank runs along x 10, two blocks east of
        // the origin.
        for (int x = 10; x <= 24; x++) for (int z = 0; z <= 16; z++) Ground.set(x, 64, z, Blocks.f_49990_);
        assertTrue(Ground.place(ModFeatures.BOAT_HOUSE, 8, 8));
        assertEquals(1, Ground.all(Boat.class).size());
        assertEquals(1, Ground.all(WhiteBigfootEntity.class).size());
        // The shack floor sits at z -1, one block north of where the water starts.
        assertTrue(Ground.at(10, 64, -1).m_60713_(Blocks.f_50741_), "shack floor on the bank");
        assertTrue(Ground.at(10, 65, 1).m_60713_(Blocks.f_50741_) && Ground.at(10, 65, 4).m_60713_(Blocks.f_50399_), "the pier starts outside the shack's wall");
    }

    @Test
    void weirDamsAStreamAcrossWithAnOpenNotch() {
        Host.boot();
        Ground.flat(8, 8, 12);
        // This cuts a one-block-wide stream at z 8 across the whole flat square, level with the
        // grass.
        for (int x = -4; x <= 20; x++) Ground.set(x, 64, 8, Blocks.f_49990_);
        assertTrue(Ground.place(ModFeatures.WEIR, 8, 8));
        // The dam crosses the stream 8 blocks west of the origin, covering the two cells on each
        // side of it at y 65.
        for (int z : new int[] {6, 7, 9, 10}) assertTrue(Ground.at(0, 65, z).m_280296_(), "dam block at z " + z);
        // The middle cell at z 8 holds water instead of a dam block, forming the notch.
        assertTrue(Ground.at(0, 65, 8).m_60713_(Blocks.f_49990_), "water spills over the notch");
        assertTrue(Ground.at(-1, 64, 8).m_60713_(Blocks.f_49990_) && Ground.at(1, 64, 8).m_60713_(Blocks.f_49990_), "the stream runs on");
    }

    @Test
    void bigfootNestsGetPadsAndTuftsAndSometimesAFamily() {
        Host.boot();
        int families = 0, caches = 0;
        List<Block> shards = List.of(ModBlocks.CLEAR_QUARTZ_SHARD_BLOCK.get(), ModBlocks.CITRINE_SHARD_BLOCK.get(),
                ModBlocks.ROSE_QUARTZ_SHARD_BLOCK.get(), ModBlocks.BLACK_TOURMALINE_SHARD_BLOCK.get(), ModBlocks.LABRADORITE_SHARD_BLOCK.get());
        // Sites are 48 apart, at x 8, 56 and so on up to 536; with radius 5 they never share
        // ground.
        for (int k = 0; k < 12; k++) {
            int x = 8 + 48 * k;
            Ground.flat(x, 8, 5);
            int before = Ground.all(BigfootEntity.class).size();
            assertTrue(Ground.place(ModFeatures.BIGFOOT_NEST, x, 8));
            assertTrue(Ground.at(x, 64, 8).m_60713_(Blocks.f_50546_), "nest floor");
            // A shard block at (x + 1, 65, 7) counts as a cache; it is optional, so it is only
            // counted here.
            if (shards.contains(Ground.at(x + 1, 65, 7).m_60734_())) caches++;
            // The subList takes the bigfoots beyond the count taken before this placement, so it
            // relies on new entities appearing after old ones in Ground.all.
            List<BigfootEntity> family = Ground.all(BigfootEntity.class).subList(before, Ground.all(BigfootEntity.class).size());
            if (!family.isEmpty()) {
                families++;
                // A family has exactly three members, and the third one listed must be a kid.
                assertEquals(3, family.size());
                assertTrue(family.get(2).isKid());
            }
        }
        // Families and caches are optional per nest, so over twelve nests the test only asks that
        // each appeared at least once.
        assertTrue(families > 0 && caches > 0);
        assertTrue(Host.level.placedPositions().stream().anyMatch(p -> Host.level.m_8055_(p).m_60713_(ModBlocks.FUR_TUFT.get())));
    }
}
