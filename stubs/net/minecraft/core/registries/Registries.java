// Plain stand-in for Minecraft 1.20.1 (registry keys): written from the mod's call sites.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public final class Registries {
    /** block */
    public static final ResourceKey<Registry<Block>> f_256747_ = key("block");
    /** worldgen/biome */
    public static final ResourceKey<Registry<Biome>> f_256952_ = key("worldgen/biome");
    /** worldgen/structure */
    public static final ResourceKey<Registry<Structure>> f_256944_ = key("worldgen/structure");
    /** worldgen/structure_type */
    public static final ResourceKey<Registry<StructureType<?>>> f_256938_ = key("worldgen/structure_type");
    /** worldgen/structure_piece */
    public static final ResourceKey<Registry<StructurePieceType>> f_256786_ = key("worldgen/structure_piece");
    /** creative_mode_tab */
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = key("creative_mode_tab");

    private Registries() {
    }

    private static <T> ResourceKey<Registry<T>> key(String name) {
        return ResourceKey.m_135788_(new ResourceLocation("minecraft", name));
    }
}
