package com.rallavel.mod.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

/** Resource keys for the mod's biomes. */
public class ModBiomes {
    public static final ResourceKey<Biome> PINEY_CREEK_HOLLOW = key("piney_creek_hollow");
    public static final ResourceKey<Biome> PINEY_WOODS = key("piney_woods");
    public static final ResourceKey<Biome> MISTY_PINE_RIDGE = key("misty_pine_ridge");
    public static final ResourceKey<Biome> SUNKEN_GROVE = key("sunken_grove");
    public static final ResourceKey<Biome> DOGWOOD_FOREST = key("dogwood_forest");

    /**
     * Keys live in the "rallavel" namespace of the biome registry. name must be a valid
     * lowercase resource path.
     */
    private static ResourceKey<Biome> key(String name) {
        return ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("rallavel", name));
    }
}
