/*
 * Wraps one building feature as a structure piece so it can be saved with chunk data and placed
 * during structure generation. The piece keeps only the building kind and an origin; saving writes
 * both to NBT, and the second constructor reads them back. When a chunk is processed, placement
 * goes ahead only if that chunk's box holds the origin's column, and then the feature runs at the
 * world-surface height found there.
 */
package com.rallavel.mod.worldgen.structure;

import com.rallavel.mod.registry.ModStructures;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

public class BuildingPiece extends StructurePiece {
    private final BuildingStructure.Building building;
    private final BlockPos origin;

    /**
     * The box spans 24 blocks each way in X and Z, and from 8 below to 32 above the origin; for
     * example, an origin of (100, 64, 0) gives X 76..124, Y 56..96 and Z -24..24.
     */
    public BuildingPiece(BuildingStructure.Building building, BlockPos origin) {
        super(ModStructures.BUILDING_PIECE.get(), 0,
            new BoundingBox(origin.m_123341_() - 24, origin.m_123342_() - 8, origin.m_123343_() - 24,
                            origin.m_123341_() + 24, origin.m_123342_() + 32, origin.m_123343_() + 24));
        this.building = building;
        this.origin = origin;
    }

    public BuildingPiece(StructurePieceSerializationContext context, CompoundTag tag) {
        super(ModStructures.BUILDING_PIECE.get(), tag);
        // The enum constant name is stored, not its serialized id, so valueOf matches it; an
        // unknown name throws IllegalArgumentException.
        this.building = BuildingStructure.Building.valueOf(tag.m_128461_("Building"));
        this.origin = new BlockPos(tag.m_128451_("OX"), tag.m_128451_("OY"), tag.m_128451_("OZ"));
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.m_128359_("Building", building.name());
        tag.m_128405_("OX", origin.m_123341_());
        tag.m_128405_("OY", origin.m_123342_());
        tag.m_128405_("OZ", origin.m_123343_());
    }

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager,
                          ChunkGenerator generator, RandomSource random,
                          BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot) {
        // Only a chunk whose box contains this test point at the origin's X and Z places the
        // feature; other chunks the piece's box overlaps return here.
        if (!chunkBox.m_71051_(new BlockPos(origin.m_123341_(), chunkBox.m_162396_() + 1, origin.m_123343_()))) return;

        BlockPos surface = level.m_5452_(Heightmap.Types.WORLD_SURFACE_WG, origin);
        building.feature().m_142674_(new FeaturePlaceContext<>(
            Optional.empty(), level, generator, random, surface, NoneFeatureConfiguration.f_67816_));
    }
}
