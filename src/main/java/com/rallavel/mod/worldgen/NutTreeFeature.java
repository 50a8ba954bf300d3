/*
 * Grows a small tree at the feature origin, but only when the block below carries the given block
 * tag and the origin itself is air. A trunk of 4 to 6 logs rises first, then two leaf rings wrap
 * its top two blocks and a leaf cap sits above them, and finally up to three pods go on the
 * trunk's sides. Block states come from the suppliers passed at construction and are read on each
 * placement. Every block is written through WorldgenBounds.safeSet with the origin as the bounds
 * reference, and leaves and pods only go into air.
 */
package com.rallavel.mod.worldgen;

import com.rallavel.mod.block.NutPodBlock;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/** A short broad little hardwood with pods on the sides of its trunk. */
public class NutTreeFeature extends Feature<NoneFeatureConfiguration> {

    private final Supplier<BlockState> log;
    private final Supplier<BlockState> leaves;
    private final Supplier<? extends Block> pod;

    public NutTreeFeature(Codec<NoneFeatureConfiguration> codec,
            Supplier<BlockState> log, Supplier<BlockState> leaves, Supplier<? extends Block> pod) {
        super(codec);
        this.log = log;
        this.leaves = leaves;
        this.pod = pod;
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();
        if (!level.m_8055_(origin.m_7495_()).m_204336_(BlockTags.f_144274_)) return false;
        if (!level.m_8055_(origin).m_60795_()) return false;

        // nextInt(3) yields 0 to 2, so the trunk is 4, 5 or 6 logs tall, running from origin up to
        // origin plus height minus 1.
        int height = 4 + random.m_188503_(3);
        BlockState logState = log.get();
        for (int y = 0; y < height; y++) {
            WorldgenBounds.safeSet(level, origin,origin.m_6630_(y), logState);
        }
        BlockState leafState = leaves.get();
        BlockPos top = origin.m_6630_(height - 1);
        for (int layer = 0; layer <= 1; layer++) {
            BlockPos center = top.m_6625_(layer);
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    // The middle column is the trunk, so each ring gets only the eight positions
                    // around it.
                    if (dx == 0 && dz == 0 && layer <= 1) continue;
                    BlockPos leafPos = center.m_7918_(dx, 0, dz);
                    if (level.m_8055_(leafPos).m_60795_()) {
                            WorldgenBounds.safeSet(level, origin,leafPos, leafState);
                    }
                }
            }
        }
        BlockPos cap = top.m_7494_();
        if (level.m_8055_(cap).m_60795_()) WorldgenBounds.safeSet(level, origin,cap, leafState);
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            BlockPos side = cap.m_121945_(dir);
            // Each of the cap's four sides gets a leaf on its own even-odds roll.
            if (random.m_188499_() && level.m_8055_(side).m_60795_()) {
                    WorldgenBounds.safeSet(level, origin,side, leafState);
            }
        }
        // Aims for 1 to 3 pods; a try is lost when the chosen spot is not air, so after 8 tries
        // the tree may end up with fewer.
        int podCount = 1 + random.m_188503_(3);
        int placed = 0;
        for (int attempt = 0; attempt < 8 && placed < podCount; attempt++) {
            // Pods go on trunk levels 1 to height minus 2: for height 4, nextInt(2) gives 0 or 1,
            // so y is 1 or 2, never the base or top log.
            int y = 1 + random.m_188503_(Math.max(1, height - 2));
            Direction dir = Direction.Plane.HORIZONTAL.m_235690_(random);
            BlockPos podPos = origin.m_6630_(y).m_121945_(dir);
            if (level.m_8055_(podPos).m_60795_()) {
                // The pod's facing is set to the direction it was offset from the trunk, and it
                // starts at age 1.
                BlockState podState = pod.get().m_49966_()
                    .m_61124_(HorizontalDirectionalBlock.f_54117_, dir)
                    .m_61124_(NutPodBlock.AGE, 1);
                    WorldgenBounds.safeSet(level, origin,podPos, podState);
                placed++;
            }
        }
        return true;
    }
}
