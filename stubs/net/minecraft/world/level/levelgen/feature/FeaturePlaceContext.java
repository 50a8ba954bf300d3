// Plain stand-in for Minecraft 1.20.1 (FeaturePlaceContext): written from the mod's call sites.
package net.minecraft.world.level.levelgen.feature;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/** Where a feature is placed: the level, the random and the origin (the mod reads no more). */
public class FeaturePlaceContext<FC extends FeatureConfiguration> {
    private final WorldGenLevel level;
    private final RandomSource random;
    private final BlockPos origin;

    public FeaturePlaceContext(Optional<?> topFeature, WorldGenLevel level, ChunkGenerator generator,
                               RandomSource random, BlockPos origin, FC config) {
        this.level = level;
        this.random = random;
        this.origin = origin;
    }

    public WorldGenLevel m_159774_() { return level; }

    public RandomSource m_225041_() { return random; }

    public BlockPos m_159777_() { return origin; }
}
