/*
 * Reads shipped JSON data with a regex into flat maps of string fields, decodes structures from
 * them with BuildingStructure.CODEC, and checks both the built result and the data files. The
 * first test places the field_station structure in chunk (0, 0) and checks that it yields one
 * BuildingPiece that builds the station once, saves and loads to the same tag, and builds again in
 * a new level. The second cross-checks, for every Building value and each small feature, the
 * structure, structure set, configured feature, placed feature and biome modifier files, plus the
 * forest biome tag.
 */
package com.rallavel.mod.worldgen;

import static org.junit.jupiter.api.Assertions.*;

import com.rallavel.mod.entity.AgentXEntity;
import com.rallavel.mod.registry.ModFeatures;
import com.rallavel.mod.registry.ModStructures;
import com.rallavel.mod.worldgen.structure.BuildingPiece;
import com.rallavel.mod.worldgen.structure.BuildingStructure;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Host;

class StructureJobTest {
    /** The top-level string fields of a shipped data file (the files are flat enough for this). */
    static Map<String, Object> fields(String path) {
        // Paths are relative to /data/rallavel/ on the test classpath, without the .json suffix.
        try (InputStream in = StructureJobTest.class.getResourceAsStream("/data/rallavel/" + path + ".json")) {
            assertNotNull(in, path + " is missing");
            // The pattern matches "key": "value" pairs whose value is a quoted string at any
            // depth, so numbers, booleans and bare array entries are skipped; {"type": "x",
            // "step": "y"} gives {type=x, step=y}.
            Matcher m = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"([^\"]*)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Map<String, Object> out = new LinkedHashMap<>();
            while (m.find()) out.putIfAbsent(m.group(1), m.group(2));
            return out;
        } catch (IOException e) {
            // IO errors become assertion failures, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    static BuildingStructure decode(String id) {
        // The string map goes straight into the codec, and orElseThrow fails the test when
        // decoding reports an error.
        return BuildingStructure.CODEC.parse(fields("worldgen/structure/" + id)).result().orElseThrow();
    }

    @Test
    void fieldStationStructureAddsOnePieceThatBuildsOnceAndSurvivesSaving() {
        Host.boot();
        Ground.flat(8, 8, 14);
        // Chunk (0, 0) spans x and z 0 to 15, which holds the origin (8, 8) on the flat ground.
        ServerLevel.PlacedStructure placed = Host.level.placeStructure(decode("field_station"), new ChunkPos(0, 0));
        assertEquals(1, placed.pieces().size());
        StructurePiece piece = placed.pieces().get(0);
        assertInstanceOf(BuildingPiece.class, piece);
        assertTrue(piece.m_73547_().m_71051_(new BlockPos(8, 65, 8)), "the piece's box holds the building on the surface");
        // A count of 1 shows the piece built the station once, not once for each chunk its box
        // touches.
        assertEquals(1, StationTracker.get(Host.level).stationCount(), "the piece builds in its own chunk only");
        assertEquals(new BlockPos(8, 65, 8), StationTracker.get(Host.level).primaryPos());
        assertEquals(1, Ground.all(AgentXEntity.class).size());

        var ctx = new StructurePieceSerializationContext();
        CompoundTag saved = piece.m_192646_(ctx);
        StructurePiece loaded = ModStructures.BUILDING_PIECE.get().load(ctx, saved);
        // Saving the loaded piece must give back exactly the tag it was loaded from.
        assertEquals(saved, loaded.m_192646_(ctx));
        Host.boot();
        Ground.flat(8, 8, 14);
        // After the second boot the loaded piece is placed with a box covering all of chunk (0, 0)
        // from y -64 to 319, and the primary claim at the centre shows it rebuilt the station.
        loaded.m_213694_(Host.level, new StructureManager(Host.level), Host.level.generator(), Host.level.f_46441_,
                new BoundingBox(0, -64, 0, 15, 319, 15), new ChunkPos(0, 0), new BlockPos(8, 65, 8));
        assertEquals(new BlockPos(8, 65, 8), StationTracker.get(Host.level).primaryPos());
    }

    @Test
    void shippedDataNamesTheModsBuildingsFeaturesAndBiomes() throws IOException {
        Host.boot();
        for (BuildingStructure.Building b : BuildingStructure.Building.values()) {
            // Each Building's string id doubles as the name of its structure and structure set
            // files.
            String id = b.m_7912_();
            assertEquals(ModStructures.BUILDING.getId().toString(), fields("worldgen/structure/" + id).get("type"));
            // The encoded form is expected to be a Map, and the cast fails otherwise; its
            // "building" field must round-trip to the same id.
            Map<?, ?> encoded = (Map<?, ?>) BuildingStructure.CODEC.encodeStart(decode(id)).result().orElseThrow();
            assertEquals(id, encoded.get("building"));
            assertEquals("rallavel:" + id, fields("worldgen/structure_set/" + id).get("structure"));
            assertNotNull(b.feature());
        }
        // An unknown building name must make decoding fail, leaving no result.
        assertTrue(BuildingStructure.CODEC.parse(Map.of("step", "surface_structures", "building", "castle")).result().isEmpty());
        for (String f : List.of("ambient_finds", "almond_tree", "walnut_tree", "pecan_tree", "cashew_tree")) {
            // The configured feature's "type" must name a feature in the Forge registry.
            assertTrue(ForgeRegistries.FEATURES.containsKey(new ResourceLocation((String) fields("worldgen/configured_feature/" + f).get("type"))), f);
            assertEquals("rallavel:" + f, fields("worldgen/placed_feature/" + f).get("feature"));
            assertEquals("rallavel:" + f, fields("forge/biome_modifier/add_" + f).get("features"));
        }
        // The forest features and buildings name #minecraft:is_forest, which takes in the mod's biomes.
        String forest;
        try (InputStream in = StructureJobTest.class.getResourceAsStream("/data/minecraft/tags/worldgen/biome/is_forest.json")) {
            forest = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The substring check needs exactly one space after the colon; "replace" false makes the
        // tag add to vanilla's entries rather than replace them.
        assertTrue(forest.contains("\"replace\": false"));
        for (var key : List.of(ModBiomes.PINEY_CREEK_HOLLOW, ModBiomes.PINEY_WOODS, ModBiomes.MISTY_PINE_RIDGE, ModBiomes.SUNKEN_GROVE, ModBiomes.DOGWOOD_FOREST)) {
            // Each mod biome needs a JSON file named after its key's path, and the forest tag must
            // list its full location in quotes.
            assertNotNull(StructureJobTest.class.getResource("/data/rallavel/worldgen/biome/" + key.m_135782_().m_135815_() + ".json"), key.toString());
            assertTrue(forest.contains("\"" + key.m_135782_() + "\""), key.toString());
        }
    }
}
