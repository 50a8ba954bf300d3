/*
 * Defines a data-driven structure that places one of a fixed set of building features. The codec
 * reads the usual structure settings plus a "building" field that names a kind by its id. At
 * generation time the structure creates a single BuildingPiece at the chunk's surface height, and
 * that piece later runs the kind's feature.
 */
package com.rallavel.mod.worldgen.structure;

import com.rallavel.mod.registry.ModFeatures;
import com.rallavel.mod.registry.ModStructures;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraftforge.registries.RegistryObject;

public class BuildingStructure extends Structure {
    /**
     * Each constant pairs its serialized id with a supplier, so the ModFeatures registry object is
     * read only when feature() is called, not when the enum is loaded.
     */
    public enum Building implements StringRepresentable {
        WEIR("weir", () -> ModFeatures.WEIR),
        BOAT_HOUSE("boat_house", () -> ModFeatures.BOAT_HOUSE),
        CAMPSITE("campsite", () -> ModFeatures.CAMPSITE),
        FIELD_STATION("field_station", () -> ModFeatures.FIELD_STATION),
        ABANDONED_FIELD_STATION("abandoned_field_station", () -> ModFeatures.ABANDONED_FIELD_STATION),
        WATCHTOWER("watchtower", () -> ModFeatures.WATCHTOWER),
        BIGFOOT_NEST("bigfoot_nest", () -> ModFeatures.BIGFOOT_NEST),
        RANGER_OUTPOST("ranger_outpost", () -> ModFeatures.RANGER_OUTPOST),
        DOCK_OUTPOST("dock_outpost", () -> ModFeatures.DOCK_OUTPOST),
        SNOWLINE_CAMP("snowline_camp", () -> ModFeatures.SNOWLINE_CAMP);

        /**
         * Encodes and decodes kinds by the id returned from m_7912_, for example "boat_house" for
         * BOAT_HOUSE.
         */
        public static final Codec<Building> CODEC = StringRepresentable.m_216439_(Building::values);
        private final String id;
        private final Supplier<RegistryObject<Feature<NoneFeatureConfiguration>>> feature;

        Building(String id, Supplier<RegistryObject<Feature<NoneFeatureConfiguration>>> feature) {
            this.id = id;
            this.feature = feature;
        }

        public String m_7912_() { return id; }
        /**
         * Resolves the registry object to its feature; BuildingPiece calls this when the piece is
         * placed.
         */
        public Feature<NoneFeatureConfiguration> feature() { return feature.get().get(); }
    }

    /**
     * Both fields are required; the decoded kind is passed with the settings to the constructor,
     * and s.building reads it back when encoding.
     */
    public static final Codec<BuildingStructure> CODEC = RecordCodecBuilder.<BuildingStructure>mapCodec(instance ->
        instance.group(
            Structure.m_226567_(instance),
            Building.CODEC.fieldOf("building").forGetter(s -> s.building)
        ).apply(instance, BuildingStructure::new)
    ).codec();

    private final Building building;

    public BuildingStructure(StructureSettings settings, Building building) {
        super(settings);
        this.building = building;
    }

    /**
     * The piece origin takes its X and Z from the chunk position and its Y from the generator's
     * WORLD_SURFACE_WG height for that column.
     */
    @Override
    public Optional<GenerationStub> m_214086_(GenerationContext context) {
        // Each structure start yields exactly one piece. BuildingPiece reads the surface height
        // again at its X/Z, so the Y given here, the surface's, only places the piece's bounding
        // box around the building.
        return Structure.m_226585_(context, Heightmap.Types.WORLD_SURFACE_WG,
            builder -> builder.m_142679_(new BuildingPiece(building, context.f_226628_().m_151394_(context.f_226622_().m_214096_(
                context.f_226628_().m_151390_(), context.f_226628_().m_151393_(), Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_())))));
    }

    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.BUILDING.get();
    }
}
