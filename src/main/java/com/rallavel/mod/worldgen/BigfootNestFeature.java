/*
 * Builds a nest on the surface above the feature origin: a 5x5 pad, a few scattered tufts,
 * sometimes a shard block, and sometimes a family of three residents. The origin is stored per
 * thread first, and every block and entity write goes through WorldgenBounds with that origin.
 * surface() supplies both the pad height and each tuft's height.
 */
package com.rallavel.mod.worldgen;

import com.rallavel.mod.block.FurTuftBlock;
import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.registry.ModBlocks;
import com.rallavel.mod.registry.ModEntities;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class BigfootNestFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Overwritten at the start of every placement, one value per worldgen thread, and read later by
     * spawnResident, so it must be assigned before any WorldgenBounds call.
     */
    private final ThreadLocal<BlockPos> featureOrigin = new ThreadLocal<>();

    public BigfootNestFeature(Codec<NoneFeatureConfiguration> codec) { super(codec); }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        WorldGenLevel level = ctx.m_159774_();
        RandomSource random = ctx.m_225041_();
        this.featureOrigin.set(ctx.m_159777_());
        BlockPos center = surface(level, ctx.m_159777_());
        // Returning false here places nothing, but the origin set just above stays stored for this
        // thread until the next placement.
        if (center == null) return false;

        // 5x5 pad: rim of alternating logs and another block around an inner floor, all cleared above
        for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
            // ring is the larger of the two offsets, so the 16 cells with ring 2 form the rim and
            // the 9 cells with ring 0 or 1 form the inner floor; for example, (2,-1) is rim and
            // (1,1) is floor.
            int ring = Math.max(Math.abs(dx), Math.abs(dz));
            BlockPos p = center.m_7918_(dx, 0, dz);
            BlockPos ground = p.m_7495_();
            if (ring == 2) {
                // The +4 does not change parity, so cells with an even dx+dz are logs. That gives
                // 8 logs: all 4 corners plus the middle of each side, such as (2,0). The other 8
                // rim cells get the second block.
                boolean log = (dx + dz + 4) % 2 == 0;
                BlockState rim = log
                        ? Blocks.f_50004_.m_49966_().m_61124_(BlockStateProperties.f_61365_,
                            dx == 2 || dx == -2 ? Direction.Axis.Z : Direction.Axis.X)
                        : Blocks.f_152544_.m_49966_();
                WorldgenBounds.safeSet(level, this.featureOrigin.get(), ground, rim);
                WorldgenBounds.safeSet(level, this.featureOrigin.get(), p, Blocks.f_50016_.m_49966_());
            } else {
                WorldgenBounds.safeSet(level, this.featureOrigin.get(), ground, Blocks.f_50546_.m_49966_());
                WorldgenBounds.safeSet(level, this.featureOrigin.get(), p, Blocks.f_50016_.m_49966_());
            }
        }
        // These two cells lie inside the floor at pad level and run after the loop, so they
        // replace the state the loop just wrote there.
        WorldgenBounds.safeSet(level, this.featureOrigin.get(), center.m_7918_(0, 0, 1), Blocks.f_152543_.m_49966_());
        WorldgenBounds.safeSet(level, this.featureOrigin.get(), center.m_7918_(-1, 0, 0), Blocks.f_152543_.m_49966_());

        // 3-5 fur tufts scattered around the nest
        int tufts = 3 + random.m_188503_(3);
        for (int i = 0; i < tufts; i++) {
            int dx = random.m_188503_(7) - 3, dz = random.m_188503_(7) - 3;
            // Each tuft re-queries surface() for its own column, so it follows the terrain height
            // there rather than the center's y. Columns where surface() returns null are skipped.
            BlockPos tuftPos = surface(level, center.m_7918_(dx, 0, dz));
            if (tuftPos != null && level.m_8055_(tuftPos).m_60795_() && level.m_8055_(tuftPos.m_7495_()).m_280296_())
                WorldgenBounds.safeSet(level, this.featureOrigin.get(), tuftPos, ModBlocks.FUR_TUFT.get().m_49966_()
                        .m_61124_(FurTuftBlock.VARIANT, random.m_188503_(9)));
        }

        // occasional shard block cached beside the center
        if (random.m_188501_() < 0.25f) {
            BlockState[] shards = {
                    ModBlocks.CLEAR_QUARTZ_SHARD_BLOCK.get().m_49966_(),
                    ModBlocks.CITRINE_SHARD_BLOCK.get().m_49966_(),
                    ModBlocks.ROSE_QUARTZ_SHARD_BLOCK.get().m_49966_(),
                    ModBlocks.BLACK_TOURMALINE_SHARD_BLOCK.get().m_49966_(),
                    ModBlocks.LABRADORITE_SHARD_BLOCK.get().m_49966_()
            };
            // (1,0,-1) is an inner floor cell at pad level, so this overwrites what the loop set
            // there.
            WorldgenBounds.safeSet(level, this.featureOrigin.get(), center.m_7918_(1, 0, -1), shards[random.m_188503_(shards.length)]);
        }

        // sometimes a resident family: two adults and a kid
        if (random.m_188501_() < 0.3f) {
            // The adults stand over inner floor cells and the kid over the rim at (0,-2), all one
            // block above pad level; only the kid's sex is random.
            spawnResident(level, center.m_7918_(1, 1, 1), random, false, BigfootEntity.AgeClass.ADULT);
            spawnResident(level, center.m_7918_(-1, 1, -1), random, true, BigfootEntity.AgeClass.ADULT);
            spawnResident(level, center.m_7918_(0, 1, -2), random, random.m_188499_(), BigfootEntity.AgeClass.KID);
        }

        return true;
    }

    /**
     * The entity is centred on the block with a random yaw. Its nest position is its own spawn
     * spot, not the pad center. If creation returns null, nothing is added.
     */
    private void spawnResident(WorldGenLevel level, BlockPos pos, RandomSource random, boolean female, BigfootEntity.AgeClass age) {
        BigfootEntity bf = ModEntities.BIGFOOT.get().m_20615_(level.m_6018_());
        if (bf == null) return;
        bf.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, random.m_188501_() * 360f, 0f);
        bf.setFemale(female);
        bf.setAgeClass(age);
        bf.setNestPos(pos);
        bf.m_21530_();
        WorldgenBounds.safeAdd(level, this.featureOrigin.get(), bf);
    }

    /**
     * The result sits at the heightmap y, so the block tested below it is the top of the column,
     * which is where the pad's ground layer is written.
     */
    private static BlockPos surface(WorldGenLevel level, BlockPos pos) {
        int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, pos.m_123341_(), pos.m_123343_());
        if (y <= level.m_141937_() + 2) return null;
        BlockPos surf = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
        if (level.m_8055_(surf.m_7495_()).m_278721_()) return null;
        return surf;
    }
}
