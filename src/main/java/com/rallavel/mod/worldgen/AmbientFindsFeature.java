/*
 * Picks one of seven small props at a column's surface and builds it with WorldgenBounds.safeSet,
 * using the origin kept per thread. The entry point reads the surface height, rejects the column
 * unless the block beneath is one of three accepted blocks, and then makes one random choice of
 * prop. The tuft and rope coil first use findTreeAdjacent to look for a spot beside one of four
 * log-like blocks and fall back to the surface. Most props check m_60795_ at the target cells, but
 * the hunting stand's post and platform are set without that check.
 */
package com.rallavel.mod.worldgen;

import com.rallavel.mod.block.FurTuftBlock;
import com.rallavel.mod.registry.ModBlocks;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/** Standalone ambient finds placed on grass, dirt or podzol. Each is a sparse prop: fur tuft,
 *  rope coil, a cold firepit, a small cairn, a hunting stand, a stick teepee or a twisted branch arrangement. */
public class AmbientFindsFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * Reset on each placement, one value per worldgen thread, and handed to every safeSet call, so
     * all placement helpers depend on m_142674_ setting it first.
     */
    private final ThreadLocal<BlockPos> featureOrigin = new ThreadLocal<>();

    public AmbientFindsFeature(Codec<NoneFeatureConfiguration> codec) { super(codec); }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        featureOrigin.set(context.m_159777_());
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();

        // The surface is taken from the WORLD_SURFACE_WG heightmap at the origin's x and z,
        // ignoring the origin's own y.
        int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, origin.m_123341_(), origin.m_123343_());
        BlockPos surface = new BlockPos(origin.m_123341_(), y, origin.m_123343_());
        BlockState ground = level.m_8055_(surface.m_7495_());
        if (!ground.m_60713_(Blocks.f_50440_) && !ground.m_60713_(Blocks.f_50493_) && !ground.m_60713_(Blocks.f_50599_)) return false;

        // m_188503_(7) yields 0–6. Cases 0–5 are explicit and default takes 6, so each prop has an
        // equal one-in-seven share.
        switch (random.m_188503_(7)) {
            case 0 -> placeFurTuft(level, surface, random);
            case 1 -> placeRopeCoil(level, surface);
            case 2 -> placeOldFirepit(level, surface);
            case 3 -> placeCairn(level, surface, random);
            case 4 -> placeHuntingStand(level, surface);
            case 5 -> placeStickTeepee(level, surface, random);
            default -> placeTwistedBranch(level, surface, random);
        }
        return true;
    }

    /** Attach to a tree when one is nearby, otherwise sit on the ground. */
    private void placeFurTuft(WorldGenLevel level, BlockPos surface, RandomSource random) {
        // The tree search is limited to radius 6. A null result places the tuft on the surface
        // cell itself, still subject to the m_60795_ check.
        BlockPos spot = findTreeAdjacent(level, surface, 6);
        if (spot == null) spot = surface;
        if (!level.m_8055_(spot).m_60795_()) return;
        // VARIANT is drawn from 0–8 through m_188503_(9).
        WorldgenBounds.safeSet(level, featureOrigin.get(),spot, ModBlocks.FUR_TUFT.get().m_49966_()
                .m_61124_(FurTuftBlock.VARIANT, random.m_188503_(9)));
    }

    private void placeRopeCoil(WorldGenLevel level, BlockPos surface) {
        BlockPos spot = findTreeAdjacent(level, surface, 6);
        if (spot == null) spot = surface;
        if (!level.m_8055_(spot).m_60795_()) return;
        WorldgenBounds.safeSet(level, featureOrigin.get(),spot, ModBlocks.ROPE_COIL.get().m_49966_());
    }

    private void placeOldFirepit(WorldGenLevel level, BlockPos surface) {
        if (!level.m_8055_(surface).m_60795_()) return;
        WorldgenBounds.safeSet(level, featureOrigin.get(),surface, Blocks.f_50683_.m_49966_()
                .m_61124_(BlockStateProperties.f_61443_, false));
        // a ring of stone slabs around it
        for (Direction d : Direction.Plane.HORIZONTAL) {
            // Each of the four horizontal neighbours is tested separately, so the ring can have
            // gaps where a side is occupied or the block below fails m_280296_.
            BlockPos ring = surface.m_121945_(d);
            if (level.m_8055_(ring).m_60795_() && level.m_8055_(ring.m_7495_()).m_280296_()) {
                WorldgenBounds.safeSet(level, featureOrigin.get(),ring, Blocks.f_50409_.m_49966_());
            }
        }
    }

    private void placeCairn(WorldGenLevel level, BlockPos surface, RandomSource random) {
        if (!level.m_8055_(surface).m_60795_()) return;
        WorldgenBounds.safeSet(level, featureOrigin.get(),surface, Blocks.f_50274_.m_49966_());
        // A true coin gives a two-high stack with the slab-like block on top. A false coin gives a
        // three-high stack.
        if (random.m_188499_()) {
            WorldgenBounds.safeSet(level, featureOrigin.get(),surface.m_7494_(), Blocks.f_50409_.m_49966_());
        } else {
            WorldgenBounds.safeSet(level, featureOrigin.get(),surface.m_7494_(), Blocks.f_50274_.m_49966_());
            WorldgenBounds.safeSet(level, featureOrigin.get(),surface.m_6630_(2), Blocks.f_50409_.m_49966_());
        }
    }

    private void placeHuntingStand(WorldGenLevel level, BlockPos surface) {
        // a single post, a small platform, a ladder against the post and two railing posts
        for (int i = 0; i < 4; i++) {
            // The four post blocks at heights 0–3 and the 3×3 platform at height 4 are set without
            // any m_60795_ check, so they replace whatever stands there.
            WorldgenBounds.safeSet(level, featureOrigin.get(),surface.m_6630_(i), Blocks.f_50000_.m_49966_());
        }
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                WorldgenBounds.safeSet(level, featureOrigin.get(),surface.m_7918_(dx, 4, dz), Blocks.f_50399_.m_49966_());
            }
        }
        for (int i = 0; i < 4; i++) {
            // One ladder candidate is placed beside each of the four post heights, and each is set
            // only where m_60795_ holds.
            BlockPos ladderPos = surface.m_6630_(i).m_122012_();
            if (level.m_8055_(ladderPos).m_60795_()) {
                WorldgenBounds.safeSet(level, featureOrigin.get(),ladderPos, Blocks.f_50155_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
            }
        }
        // The two railing blocks sit at height 5, on z −1 and z +1 of the post.
        WorldgenBounds.safeSet(level, featureOrigin.get(),surface.m_7918_(0, 5, -1), Blocks.f_50479_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(),surface.m_7918_(0, 5, 1), Blocks.f_50479_.m_49966_());
    }

    private void placeStickTeepee(WorldGenLevel level, BlockPos surface, RandomSource random) {
        if (!level.m_8055_(surface).m_60795_()) return;
        WorldgenBounds.safeSet(level, featureOrigin.get(),surface.m_6630_(2), Blocks.f_50479_.m_49966_());
        // sticks ranges from 3 to 5. Because the index is i % 4, a fifth stick reuses the first
        // direction and its cells.
        int sticks = 3 + random.m_188503_(3);
        Direction[] dirs = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.NORTH};
        for (int i = 0; i < sticks; i++) {
            Direction dir = dirs[i % 4];
            BlockPos base = surface.m_5484_(dir, 2);
            // A stick's mid block is only attempted after its base was placed, which needs
            // m_60795_ at the base and m_280296_ beneath it.
            if (level.m_8055_(base).m_60795_() && level.m_8055_(base.m_7495_()).m_280296_()) {
                WorldgenBounds.safeSet(level, featureOrigin.get(),base, Blocks.f_50479_.m_49966_());
                BlockPos mid = surface.m_5484_(dir, 1).m_7494_();
                if (level.m_8055_(mid).m_60795_()) {
                    WorldgenBounds.safeSet(level, featureOrigin.get(),mid, Blocks.f_50479_.m_49966_());
                }
            }
        }
    }

    private void placeTwistedBranch(WorldGenLevel level, BlockPos surface, RandomSource random) {
        if (!level.m_8055_(surface).m_60795_()) return;
        Direction.Axis axis = random.m_188499_() ? Direction.Axis.X : Direction.Axis.Z;
        WorldgenBounds.safeSet(level, featureOrigin.get(),surface, Blocks.f_49999_.m_49966_()
                .m_61124_(BlockStateProperties.f_61365_, axis));
        // The branch direction follows the rolled axis: X gives EAST and Z gives SOUTH. The second
        // piece stands upright with axis Y.
        Direction dir = axis == Direction.Axis.X ? Direction.EAST : Direction.SOUTH;
        BlockPos next = surface.m_121945_(dir);
        if (level.m_8055_(next).m_60795_()) {
            WorldgenBounds.safeSet(level, featureOrigin.get(),next, Blocks.f_49999_.m_49966_()
                    .m_61124_(BlockStateProperties.f_61365_, Direction.Axis.Y));
        }
        // the top piece bends off clockwise from the branch direction
        BlockPos bent = next.m_7494_().m_121945_(dir.m_122427_());
        if (level.m_8055_(bent).m_60795_()) {
            // The bent piece's axis comes from m_122434_ of the turned direction, so it lies along
            // the direction it bends toward.
            WorldgenBounds.safeSet(level, featureOrigin.get(),bent, Blocks.f_49999_.m_49966_()
                    .m_61124_(BlockStateProperties.f_61365_, dir.m_122427_().m_122434_()));
        }
    }

    private BlockPos findTreeAdjacent(WorldGenLevel level, BlockPos center, int radius) {
        // Steps of 2 from −6 to 6 sample 7×7 = 49 columns, scanned with dx as the outer loop. The
        // first match wins, which favours low dx and then low dz.
        for (int dx = -radius; dx <= radius; dx += 2) {
            for (int dz = -radius; dz <= radius; dz += 2) {
                int x = center.m_123341_() + dx, z = center.m_123343_() + dz;
                int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
                BlockPos p = new BlockPos(x, y, z);
                for (Direction d : Direction.Plane.HORIZONTAL) {
                    BlockState neighbor = level.m_8055_(p.m_121945_(d));
                    if (neighbor.m_60713_(Blocks.f_49999_) || neighbor.m_60713_(Blocks.f_50001_)
                            || neighbor.m_60713_(Blocks.f_50000_) || neighbor.m_60713_(Blocks.f_50004_)) {
                        // A column next to one of the four listed blocks is returned only if
                        // m_60795_ holds at its surface and m_280296_ holds beneath. Otherwise the
                        // scan moves on, and null means no column passed.
                        if (level.m_8055_(p).m_60795_() && level.m_8055_(p.m_7495_()).m_280296_()) return p;
                    }
                }
            }
        }
        return null;
    }
}
