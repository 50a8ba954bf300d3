package com.rallavel.mod.worldgen;

import com.mojang.datafixers.util.Pair;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;

import terrablender.api.Region;
import terrablender.api.RegionType;

/**
 * Adds RallaVel's biomes to TerraBlender's Overworld region by
 * replacing existing vanilla biomes rather than adding new ones.
 */
public class RallaVelRegion extends Region {

    /**
     * Weight of this region within the Overworld.
     */
    public static final int WEIGHT = 2;

    /**
     * The id rallavel:overworld names this region to TerraBlender. WEIGHT sets its share
     * relative to the other Overworld regions.
     */
    public RallaVelRegion() {
        super(new ResourceLocation("rallavel", "overworld"), RegionType.OVERWORLD, WEIGHT);
    }

    @Override
    public void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
        // This starts from the vanilla Overworld climate layout. Only the listed biomes are
        // swapped and all others stay vanilla. Several vanilla biomes map to MISTY_PINE_RIDGE and
        // to DOGWOOD_FOREST, so each of those takes all of its sources' climate slots.
        addModifiedVanillaOverworldBiomes(mapper, builder -> {
            builder.replaceBiome(Biomes.f_48205_, ModBiomes.PINEY_CREEK_HOLLOW);
            builder.replaceBiome(Biomes.f_48206_, ModBiomes.PINEY_WOODS);
            builder.replaceBiome(Biomes.f_186764_, ModBiomes.MISTY_PINE_RIDGE);
            builder.replaceBiome(Biomes.f_186763_, ModBiomes.MISTY_PINE_RIDGE);
            builder.replaceBiome(Biomes.f_186755_, ModBiomes.MISTY_PINE_RIDGE);
            builder.replaceBiome(Biomes.f_48151_, ModBiomes.SUNKEN_GROVE);
            builder.replaceBiome(Biomes.f_48149_, ModBiomes.DOGWOOD_FOREST);
            builder.replaceBiome(Biomes.f_186762_, ModBiomes.DOGWOOD_FOREST);
        });
    }
}
