package com.rallavel.mod.worldgen;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.material.Fluids;

/**
 * A small weir: a five-block cobblestone dam over nearby water with an open notch in
 * the centre, plus a few decorations on solid ground around it.
 */
public class WeirFeature extends Feature<NoneFeatureConfiguration> {

    private final ThreadLocal<BlockPos> featureOrigin = new ThreadLocal<>();

    public WeirFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        WorldGenLevel level = ctx.m_159774_();
        this.featureOrigin.set(ctx.m_159777_());
        RandomSource rng = ctx.m_225041_();
        // The search samples every second block, 9x9 = 81 columns. The first water hit ends both
        // loops.
        BlockPos origin = ctx.m_159777_();

        // Find a water surface block nearby (every 2 blocks within ±8)
        BlockPos water = null;
        for (int dx = -8; dx <= 8 && water == null; dx += 2) {
            for (int dz = -8; dz <= 8; dz += 2) {
                int x = origin.m_123341_() + dx;
                int z = origin.m_123343_() + dz;
                // The -1 selects the topmost motion-blocking block itself rather than the space
                // above it.
                int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) - 1;
                BlockPos p = new BlockPos(x, y, z);
                if (level.m_8055_(p).m_60713_(Blocks.f_49990_)) { water = p; break; }
            }
        }
        // Without water in range, nothing is placed.
        if (water == null) return false;

        // --- Dam line; its axis depends on whether water lies east or west ---
        Direction.Axis barAxis = level.m_8055_(water.m_122029_()).m_60713_(Blocks.f_49990_)
            || level.m_8055_(water.m_122024_()).m_60713_(Blocks.f_49990_)
            ? Direction.Axis.Z : Direction.Axis.X;
        BlockState stone = Blocks.f_50652_.m_49966_(); // cobblestone
        BlockState mossy = Blocks.f_50079_.m_49966_();
        // There are five dam positions at i = -2..2, each one block above the water.
        for (int i = -2; i <= 2; i++) {
            // dam top a block above the water
            BlockPos bar = barAxis == Direction.Axis.Z
                ? water.m_7918_(0, 1, i) : water.m_7918_(i, 1, 0);
            boolean catcher = i == 0; // centre is left open as a notch
            BlockState topState = (rng.m_188503_(2) == 0) ? stone : mossy;
            // The centre (i == 0) gets no top block, but still gets the fill below it.
            if (!catcher) WorldgenBounds.safeSet(level, featureOrigin.get(), bar, topState);
            // fill down through water/air to the bed (cap 6)
            BlockPos pile = bar.m_7495_();
            int guard = 0;
            // The loop fills water or air under each position, up to 6 blocks. The guard
            // increments only when the block qualifies, so stopping at a solid bed costs nothing.
            while ((level.m_8055_(pile).m_60713_(Blocks.f_49990_) || level.m_8055_(pile).m_60795_()) && guard++ < 6) {
                WorldgenBounds.safeSet(level, featureOrigin.get(), pile, (rng.m_188503_(2) == 0) ? stone : mossy);
                pile = pile.m_7495_();
            }
        }
        // notch: a water block just above the centre, with a scheduled fluid tick
        BlockPos notch = water.m_7494_();
        // The notch water sits at dam-top height in the gap. The tick is scheduled so it starts
        // flowing rather than staying static.
        WorldgenBounds.safeSet(level, featureOrigin.get(), notch, Blocks.f_49990_.m_49966_());
        level.m_186469_(notch, Fluids.f_76193_, 2);

        // --- decorations on solid ground near the water ---
        for (int i = 0; i < 4; i++) {
            // Four attempts, each offset from the water block. An attempt places nothing unless
            // the spot is air and the block below passes the check.
            BlockPos deco = water.m_7918_(rng.m_188503_(7) - 3, 1, rng.m_188503_(7) - 3);
            BlockPos ground = deco.m_7495_();
            if (level.m_8055_(deco).m_60795_() && level.m_8055_(ground).m_280296_()) {
                WorldgenBounds.safeSet(level, featureOrigin.get(), deco, Blocks.f_152543_.m_49966_());
            }
        }
        // Returns true once water was found, even if every decoration attempt failed.
        return true;
    }
}
