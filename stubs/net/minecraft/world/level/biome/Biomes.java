// Plain stand-in for Minecraft 1.20.1 (Biomes): written from the mod's call sites.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Keys of the vanilla biomes the mod names (ids guessed from how the mod groups them). */
public final class Biomes {
    /**
     * Only these biomes have keys here, while Minecraft's Biomes declares a key for every vanilla
     * biome, so code naming any other biome key will not compile against this stub.
     */
    public static final ResourceKey<Biome> f_48202_ = key("plains");
    public static final ResourceKey<Biome> f_48205_ = key("forest");
    public static final ResourceKey<Biome> f_48206_ = key("taiga");
    public static final ResourceKey<Biome> f_186763_ = key("old_growth_pine_taiga");
    public static final ResourceKey<Biome> f_186764_ = key("old_growth_spruce_taiga");
    public static final ResourceKey<Biome> f_48152_ = key("snowy_taiga");
    public static final ResourceKey<Biome> f_186761_ = key("snowy_plains");
    public static final ResourceKey<Biome> f_186755_ = key("grove");
    public static final ResourceKey<Biome> f_186756_ = key("snowy_slopes");
    public static final ResourceKey<Biome> f_48151_ = key("dark_forest");
    public static final ResourceKey<Biome> f_48149_ = key("birch_forest");
    public static final ResourceKey<Biome> f_186762_ = key("old_growth_birch_forest");
    public static final ResourceKey<Biome> f_271432_ = key("cherry_grove");
    public static final ResourceKey<Biome> f_48203_ = key("desert");
    public static final ResourceKey<Biome> f_48157_ = key("savanna");
    public static final ResourceKey<Biome> f_48158_ = key("savanna_plateau");
    public static final ResourceKey<Biome> f_186768_ = key("windswept_savanna");
    public static final ResourceKey<Biome> f_48207_ = key("swamp");
    public static final ResourceKey<Biome> f_220595_ = key("mangrove_swamp");
    public static final ResourceKey<Biome> f_48222_ = key("jungle");
    public static final ResourceKey<Biome> f_186769_ = key("sparse_jungle");
    public static final ResourceKey<Biome> f_48197_ = key("bamboo_jungle");

    private Biomes() {}

    private static ResourceKey<Biome> key(String name) {
        return ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("minecraft", name));
    }
}
