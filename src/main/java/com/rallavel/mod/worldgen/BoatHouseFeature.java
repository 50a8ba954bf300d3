package com.rallavel.mod.worldgen;

import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.entity.WhiteBigfootEntity;
import com.rallavel.mod.registry.ModEntities;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.SectionPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/** Shoreline shack on stilts with a dock and a boat; white bigfoot chance in certain biomes. */
public class BoatHouseFeature extends Feature<NoneFeatureConfiguration> {
    public BoatHouseFeature(Codec<NoneFeatureConfiguration> codec) { super(codec); }

    /**
     * Section coordinates of the current origin, one pair per worldgen thread. They are written per
     * placement before any inRegion call.
     */
    private final ThreadLocal<Integer> originSectionX = new ThreadLocal<>(), originSectionZ = new ThreadLocal<>();
    private boolean inRegion(BlockPos pos) {
        int cx = SectionPos.m_123171_(pos.m_123341_());
        int cz = SectionPos.m_123171_(pos.m_123343_());
        // Allows the 3x3 block of sections around the origin. For example, origin x=37 is section
        // 2, so x from 16 to 63 passes.
        return Math.abs(cx - this.originSectionX.get()) <= 1 && Math.abs(cz - this.originSectionZ.get()) <= 1;
    }
    /**
     * Every block write goes through this, so parts outside the region are simply left out.
     */
    private void safeSet(WorldGenLevel level, BlockPos pos, BlockState state) {
        if (inRegion(pos)) level.m_7731_(pos, state, 2);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        WorldGenLevel level = ctx.m_159774_();
        RandomSource random = ctx.m_225041_();
        BlockPos origin = ctx.m_159777_();
        this.originSectionX.set(SectionPos.m_123171_(origin.m_123341_()));
        this.originSectionZ.set(SectionPos.m_123171_(origin.m_123343_()));

        // find a water block nearby, then a grass or dirt shore in one of the horizontal directions
        BlockPos waterPos = findWater(level, origin, 6);
        if (waterPos == null) return false;
        BlockPos shorePos = findShore(level, waterPos, 4);
        if (shorePos == null) return false;

        // Ties (|dx| == |dz|) resolve on the Z axis, and zero offset gives NORTH. For example,
        // dx=3, dz=-3 gives NORTH.
        Direction toWater = directionToward(shorePos, waterPos);
        buildShack(level, shorePos, toWater);
        buildDock(level, shorePos, toWater);
        placeBoat(level, waterPos);

        // certain biomes get a white bigfoot chance
        Holder<Biome> biome = level.m_204166_(shorePos);
        // Only these six biome keys allow the white bigfoot spawn.
        if (biome.m_203565_(Biomes.f_48149_) || biome.m_203565_(Biomes.f_186762_)
                || biome.m_203565_(Biomes.f_48152_) || biome.m_203565_(Biomes.f_186761_)
                || biome.m_203565_(Biomes.f_186755_) || biome.m_203565_(Biomes.f_186756_)) {
            spawnWhiteBigfoot(level, shorePos, random);
        }
        return true;
    }

    private BlockPos findWater(WorldGenLevel level, BlockPos center, int radius) {
        // A step of 2 samples every other column, so radius 6 gives 7x7 = 49 probes. The first hit
        // in scan order wins, not the nearest.
        for (int dx = -radius; dx <= radius; dx += 2) for (int dz = -radius; dz <= radius; dz += 2) {
            int x = center.m_123341_() + dx, z = center.m_123343_() + dz;
            int y = level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, x, z);
            BlockPos p = new BlockPos(x, y, z);
            if (level.m_8055_(p).m_60713_(Blocks.f_49990_) || level.m_8055_(p.m_7495_()).m_60713_(Blocks.f_49990_)) {
                // return the surface water block
                BlockPos surf = new BlockPos(x, level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) - 1, z);
                if (level.m_8055_(surf).m_60713_(Blocks.f_49990_)) return surf;
            }
        }
        return null;
    }

    private BlockPos findShore(WorldGenLevel level, BlockPos water, int radius) {
        for (Direction d : Direction.Plane.HORIZONTAL) {
            // Distances start at 2. The first direction in Plane.HORIZONTAL order with a matching
            // bank within 3 blocks of the water height wins.
            for (int dist = 2; dist <= radius; dist++) {
                BlockPos candidate = water.m_5484_(d, dist);
                int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, candidate.m_123341_(), candidate.m_123343_());
                BlockPos surf = new BlockPos(candidate.m_123341_(), y, candidate.m_123343_());
                BlockState ground = level.m_8055_(surf.m_7495_());
                if ((ground.m_60713_(Blocks.f_50440_) || ground.m_60713_(Blocks.f_50493_))
                        && Math.abs(surf.m_123342_() - water.m_123342_()) <= 3) return surf;
            }
        }
        return null;
    }

    private static Direction directionToward(BlockPos from, BlockPos to) {
        int dx = to.m_123341_() - from.m_123341_(), dz = to.m_123343_() - from.m_123343_();
        if (Math.abs(dx) > Math.abs(dz)) return dx > 0 ? Direction.EAST : Direction.WEST;
        return dz > 0 ? Direction.SOUTH : Direction.NORTH;
    }

    private void buildShack(WorldGenLevel level, BlockPos base, Direction facing) {
        // 4x4 footprint, walls height 3, doorway facing water; barrel and hanging lantern inside
        BlockState wall = Blocks.f_50741_.m_49966_();
        // The footprint extends in +x and +z from base whatever the facing, so base is a corner,
        // not a center.
        for (int x = 0; x < 4; x++) for (int z = 0; z < 4; z++) {
            safeSet(level, base.m_7918_(x, -1, z), wall);       // floor on the bank
            for (int y = 0; y < 4; y++) safeSet(level, base.m_7918_(x, y, z), Blocks.f_50016_.m_49966_());
            // stilts down to solid ground, at most 5 blocks
            BlockPos below = base.m_7918_(x, -2, z);
            int guard = 0;
            // The post-increment lets at most 5 stilt blocks through. Leaving the region or
            // reaching a block that passes m_280296_ stops it earlier.
            while (inRegion(below) && !level.m_8055_(below).m_280296_() && guard++ < 5) {
                safeSet(level, below, Blocks.f_50000_.m_49966_());
                below = below.m_7495_();
            }
        }
        // walls: perimeter at y 0..2; doorway gap on the water side
        for (int y = 0; y < 3; y++) for (int x = 0; x < 4; x++) for (int z = 0; z < 4; z++) {
            boolean edge = x == 0 || x == 3 || z == 0 || z == 3;
            if (!edge) continue;
            BlockPos wp = base.m_7918_(x, y, z);
            boolean waterWall = (facing == Direction.NORTH && z == 0) || (facing == Direction.SOUTH && z == 3)
                    || (facing == Direction.WEST && x == 0) || (facing == Direction.EAST && x == 3);
            boolean centerOfWall = (facing.m_122434_() == Direction.Axis.Z && (x == 1 || x == 2))
                    || (facing.m_122434_() == Direction.Axis.X && (z == 1 || z == 2));
            // The doorway is 2 wide (the middle pair) and 2 high; the top row stays wall.
            if (waterWall && centerOfWall && y < 2) {
                safeSet(level, wp, Blocks.f_50016_.m_49966_()); // doorway
            } else {
                safeSet(level, wp, wall);
            }
        }
        // flat roof at y 3 with a one-block overhang
        for (int x = -1; x <= 4; x++) for (int z = -1; z <= 4; z++)
            safeSet(level, base.m_7918_(x, 3, z), Blocks.f_50399_.m_49966_());
        // interior: barrel and a hanging lantern
        BlockPos barrelPos = base.m_7918_(1, 0, 1);
        safeSet(level, barrelPos, Blocks.f_50618_.m_49966_());
        safeSet(level, base.m_7918_(2, 2, 2), Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true));
        // lantern one block toward the water from the doorway wall, two blocks up, if that spot is
        // free; the shack reaches 3 blocks past base along +x and +z, so those sides go further out
        BlockPos ext = base.m_7918_(1, 2, 1).m_5484_(facing, facing.m_122429_() + facing.m_122431_() > 0 ? 3 : 2);
        if (inRegion(ext) && level.m_8055_(ext).m_60795_()) safeSet(level, ext, Blocks.f_50681_.m_49966_());
        // roof: ring of stairs around a flat center
        int roofY = 4;
        // This ring is centered on base + (1, 1), the shack's middle, and sits one above the flat
        // roof. dx is checked first, so corners face EAST or WEST; for example, (-2,-2) faces EAST.
        for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
            boolean edge = Math.abs(dx) == 2 || Math.abs(dz) == 2;
            BlockPos p = base.m_7918_(dx + 1, roofY, dz + 1);
            if (edge) {
                Direction sd = Direction.NORTH;
                if (dx == -2) sd = Direction.EAST; else if (dx == 2) sd = Direction.WEST;
                else if (dz == -2) sd = Direction.SOUTH;
                safeSet(level, p, Blocks.f_50269_.m_49966_().m_61124_(BlockStateProperties.f_61374_, sd));
            } else {
                safeSet(level, p, Blocks.f_50741_.m_49966_()); // ridge
            }
        }
    }

    private void buildDock(WorldGenLevel level, BlockPos base, Direction toWater) {
        // 5-length pier over the water, starting two blocks out from the shack's water-side wall
        // (the shack reaches 3 blocks past base along +x and +z)
        BlockPos start = base.m_5484_(toWater, toWater.m_122429_() + toWater.m_122431_() > 0 ? 5 : 2);
        for (int i = 0; i < 5; i++) {
            BlockPos plank = start.m_5484_(toWater, i);
            safeSet(level, plank, Blocks.f_50399_.m_49966_());
            if (i % 2 == 0) { // pylons down to the bed
                BlockPos post = plank.m_7495_();
                int guard = 0;
                while (inRegion(post) && (level.m_8055_(post).m_60795_() || level.m_8055_(post).m_60713_(Blocks.f_49990_)) && guard++ < 5) {
                    safeSet(level, post, Blocks.f_50479_.m_49966_());
                    post = post.m_7495_();
                }
            }
        }
    }

    private void placeBoat(WorldGenLevel level, BlockPos waterPos) {
        // Added directly rather than through safeSet, so it is not limited to the region.
        Boat boat = new Boat(level.m_6018_(), waterPos.m_123341_() + 0.5, waterPos.m_123342_() + 0.1, waterPos.m_123343_() + 0.5);
        boat.m_28464_(Boat.Type.SPRUCE);
        level.m_7967_(boat);
    }

    private void spawnWhiteBigfoot(WorldGenLevel level, BlockPos near, RandomSource random) {
        WhiteBigfootEntity bigfoot = ModEntities.WHITE_BIGFOOT.get().m_20615_(level.m_6018_());
        if (bigfoot == null) return;
        // Each axis offset is 4..8 with a random sign. Only x and z matter to inRegion, so y 0
        // there is arbitrary. At most one entity is placed.
        int dx = 4 + random.m_188503_(5), dz = 4 + random.m_188503_(5);
        if (random.m_188499_()) dx = -dx;
        if (random.m_188499_()) dz = -dz;
        int x = near.m_123341_() + dx, z = near.m_123343_() + dz;
        if (!inRegion(new BlockPos(x, 0, z))) return;
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        bigfoot.m_7678_(x + 0.5, y, z + 0.5, random.m_188501_() * 360f, 0f);
        bigfoot.setColor(BigfootEntity.FurColor.WHITE);
        bigfoot.setAgeClass(BigfootEntity.AgeClass.ADULT);
        bigfoot.setFemale(random.m_188499_());
        bigfoot.m_21530_();
        level.m_7967_(bigfoot);
    }
}
