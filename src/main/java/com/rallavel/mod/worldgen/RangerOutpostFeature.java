/*
 * Places a small camp in one pass. The center is snapped to the worldgen surface heightmap, and
 * the HQ, bunk cabin, watch platform and outhouse each get their own surface position at a fixed
 * x/z offset from it. Each structure therefore sits on its local terrain height, and any whose
 * spot lies near the world floor is skipped on its own. The firepit is built at the center, paths
 * are traced from the center toward the HQ, bunk and platform, and two agents are spawned beside
 * the fire with the center as their station anchor. Every block write and entity add goes through
 * WorldgenBounds with the per-thread origin in featureOrigin, and two chests are filled with
 * fixed-slot loot and book stacks made by journal.
 */
package com.rallavel.mod.worldgen;

import com.rallavel.mod.entity.AgentEntity;
import com.rallavel.mod.registry.ModEntities;
import com.rallavel.mod.registry.ModItems;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Ranger outpost: an HQ cabin, a bunk cabin, a watch platform, a firepit and an outhouse
 * arranged around a center point, linked by worn paths, with two agents stationed at the firepit.
 */
public class RangerOutpostFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * The codec is handed to the Feature base class unchanged; placement reads no configuration
     * from it.
     */
    public RangerOutpostFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    /**
     * A ThreadLocal rather than a plain field because one feature instance serves placements that
     * may run on several worldgen threads at once; each thread sees only the origin it set itself.
     */
    private final ThreadLocal<BlockPos> featureOrigin = new ThreadLocal<>();

    /**
     * Returns false only when the center has no usable surface. Once the center resolves, each
     * building, path and agent step is attempted on its own, and the result is true even if every
     * building was skipped.
     */
    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        WorldGenLevel level = ctx.m_159774_();
        // featureOrigin is reassigned at the start of every placement, one value per worldgen
        // thread, and read by every safeSet and safeAdd in the helpers, so it must be set before any
        // build step runs.
        featureOrigin.set(ctx.m_159777_());
        RandomSource random = ctx.m_225041_();
        BlockPos center = surfaceLenient(level, ctx.m_159777_());
        if (center == null) return false;

        // Offsets are taken from the snapped center, but each anchor is re-snapped to its own
        // column's surface height, so buildings can sit at different heights on sloped ground.
        BlockPos hq = surfaceLenient(level, center.m_7918_(-11, 0, -8));
        if (hq != null) buildHq(level, hq, random);

        BlockPos bunk = surfaceLenient(level, center.m_7918_(8, 0, -3));
        if (bunk != null) buildBunk(level, bunk, random);

        BlockPos watch = surfaceLenient(level, center.m_7918_(-8, 0, 8));
        if (watch != null) buildWatchPlatform(level, watch);

        // No null check is needed here because a null center already returned above.
        buildFirepit(level, center);
        BlockPos outhousePos = surfaceLenient(level, center.m_7918_(4, 0, 12));
        if (outhousePos != null) buildOuthouse(level, outhousePos);

        // Carve walking paths from the firepit to each building so the site reads as worn.
        if (hq != null) carvePath(level, center, hq.m_7918_(4, 0, 3));
        if (bunk != null) carvePath(level, center, bunk.m_7918_(2, 0, 2));
        if (watch != null) carvePath(level, center, watch);

        // Both agents share the center as anchor; their spots at (-3, -2) and (3, 1) are
        // re-snapped by spawnAgent, which falls back to the center's height if the column is
        // rejected.
        spawnAgent(level, ModEntities.AGENT_T.get(), center.m_7918_(-3, 0, -2), center);
        spawnAgent(level, ModEntities.AGENT_J.get(), center.m_7918_(3, 0, 1), center);
        return true;
    }

    /** HQ cabin at the anchor corner: plank walls, log posts at the corners, gable roof. */
    private void buildHq(WorldGenLevel level, BlockPos corner, RandomSource random) {
        // Footprint is 8 along x by 7 along z, with walls 3 high; with these sizes w / 2 = 4 and d
        // / 2 = 3 place the door, trim, light and side windows.
        final int w = 8;
        final int d = 7;
        final int height = 3;
        BlockState wall = Blocks.f_50745_.m_49966_();
        // Pier foundations - probe down for solid support under each footprint cell, so the
        // cabin reads as "built on a slope with braced corners" instead of "half-air".
        BlockState floor = Blocks.f_50741_.m_49966_();
        // For each footprint cell the floor goes one block below the corner's level, y 0 to 4
        // above it is cleared, then the column below is shored up. Clearing runs before the walls,
        // so terrain inside the footprint does not survive inside the cabin.
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                BlockPos fp = corner.m_7918_(x, -1, z);
                WorldgenBounds.safeSet(level, featureOrigin.get(), fp, floor);
                // Clear 5 blocks above the footprint.
                for (int y = 0; y < 5; y++) {
                    WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(x, y, z), Blocks.f_50016_.m_49966_());
                }
                // While the block below isn't solid, fill downward (at most 6 blocks) so the floor lands on ground.
                BlockPos below = fp.m_7495_();
                int guard = 0;
                // Each pass moves one block down, so a column stops at the first solid block or
                // after six fills, whichever comes first. The post-increment lets guard pass at 0
                // to 5 only. Example: with solid ground three blocks below the floor, fills go in
                // at one and two below it, then the loop stops.
                while (!level.m_8055_(below).m_280296_() && guard++ < 6) {
                    WorldgenBounds.safeSet(level, featureOrigin.get(), below, Blocks.f_50546_.m_49966_());
                    below = below.m_7495_();
                }
            }
        }
        // Only perimeter cells are set, so the cleared interior stays air; the four cells where an
        // x edge meets a z edge get the post state instead of the wall state.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < w; x++) for (int z = 0; z < d; z++) {
                boolean edge = x == 0 || x == w - 1 || z == 0 || z == d - 1;
                if (edge) {
                    boolean cornerPost = (x == 0 || x == w - 1) && (z == 0 || z == d - 1);
                    WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(x, y, z),
                            cornerPost ? Blocks.f_50004_.m_49966_() : wall);
                }
            }
        }
        // Gable roof along the cabin's x axis, with the gable ends closed off.
        WorldgenBounds.buildGableRoof(level, featureOrigin.get(), corner, w, d, height, Blocks.f_50373_, Blocks.f_50403_);
        // Both gable ends use the wall state and sit on the x = 0 and x = w - 1 walls, the two
        // ends of a roof that runs along x.
        WorldgenBounds.closeGableEnd(level, featureOrigin.get(), corner, 0, d, height, wall);
        WorldgenBounds.closeGableEnd(level, featureOrigin.get(), corner, w - 1, d, height, wall);

        // Trim just outside the north wall at roof height: the stair with a fence post either side.
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(w / 2, height, -1),
                Blocks.f_50373_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
        // Steps by 2 from w / 2 - 1 to w / 2 + 1, so with w = 8 it sets x = 3 and x = 5 and skips
        // x = 4, where the stair was just placed.
        for (int x = w / 2 - 1; x <= w / 2 + 1; x += 2) {
            WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(x, height, -1), Blocks.f_50483_.m_49966_());
        }

        // The doorway is cut after the walls, so the two air blocks overwrite wall at x = 4 on the
        // z = 0 wall; doing this before the wall loop would leave it sealed.
        BlockPos door = corner.m_7918_(w / 2, 0, 0);
        WorldgenBounds.safeSet(level, featureOrigin.get(), door, Blocks.f_50016_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), door.m_7494_(), Blocks.f_50016_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), door.m_6630_(2), Blocks.f_50430_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));
        // Windows with shutters.
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(2, 1, 0), Blocks.f_50185_.m_49966_());
        WorldgenBounds.addWindowShutters(level, featureOrigin.get(), corner.m_7918_(2, 1, 0), Direction.NORTH, true, Blocks.f_50221_);
        // The second front window mirrors the first: x = w - 2 = 6 is as far from the east corner
        // post as x = 2 is from the west one.
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(w - 2, 1, 0), Blocks.f_50185_.m_49966_());
        WorldgenBounds.addWindowShutters(level, featureOrigin.get(), corner.m_7918_(w - 2, 1, 0), Direction.NORTH, true, Blocks.f_50221_);
        // Side windows on the west and east walls.
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(0, 1, d / 2), Blocks.f_50185_.m_49966_());
        // Side windows sit at z = d / 2 = 3, the middle of the 7-deep side walls, and pass false
        // where the north-wall calls pass true.
        WorldgenBounds.addWindowShutters(level, featureOrigin.get(), corner.m_7918_(0, 1, d / 2), Direction.WEST, false, Blocks.f_50221_);
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(w - 1, 1, d / 2), Blocks.f_50185_.m_49966_());
        WorldgenBounds.addWindowShutters(level, featureOrigin.get(), corner.m_7918_(w - 1, 1, d / 2), Direction.EAST, false, Blocks.f_50221_);

        // Interior: a bed and furnishings along the back wall, a hanging light in the middle.
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(1, 0, d - 2),
                Blocks.f_50028_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.WEST).m_61124_(BedBlock.f_49440_, BedPart.HEAD));
        // Both bed halves face west, and the head half must lie on the facing side, so the head is
        // at x = 1, one block west of the foot at x = 2.
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(2, 0, d - 2),
                Blocks.f_50028_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.WEST).m_61124_(BedBlock.f_49440_, BedPart.FOOT));
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(w / 2, 0, d - 2),
                Blocks.f_50091_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(w - 2, 0, d - 2),
                Blocks.f_50618_.m_49966_());
        // The light hangs at y = 2 over the middle cell (4, 3), one below the roof base at height
        // 3.
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(w / 2, 2, d / 2),
                Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true));
        // Storage chest with supplies and the site journals.
        BlockPos chestPos = corner.m_7918_(w - 2, 0, 1);
        // The chest sits at (6, 0, 1), just inside the front wall; it must be placed before its
        // block entity is looked up below.
        WorldgenBounds.safeSet(level, featureOrigin.get(), chestPos, Blocks.f_50087_.m_49966_());

        // Loot + books.
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            // The pattern match skips all loot when the block entity at the spot is not a chest.
            // Slots are fixed indexes, each used once, so no stack replaces another.
            chest.m_6836_(11, new ItemStack(ModItems.TORN_RECIPE_PAGE.get()));
            chest.m_6836_(3, journal("Site Assessment - Outpost 1", "Agent T",
                    "Command pulled us off the 001 site. I won't put the why in writing - if you're cleared, you already know. If you're not, stop reading.\n\nNew protocol going forward: smaller footprint. Lighter presence. Two-agent teams.",
                    "We keep the fire low, we keep the crates packed, and we keep a walking path to the treeline clear at all times.\n\nIt's a good site. High ground, water close, sight lines on three sides.\n\nIt's not 001. Nothing will be.\n\n- T"));
            chest.m_6836_(5, journal("Staffing Note", "Agent T",
                    "L brought his boy into the field and I called it reckless. I said it to his face. I filed a report.",
                    "Now my daughter signs her own site logs, and her handwriting is steadier than mine.\n\nI understand him better than I'd like to.\n\nJ takes the bunk cabin. I take first watch.\n\n- T"));
            // Counts add a draw from m_188503_(n), which is 0 to n - 1, to a base: 2 + a draw
            // below 3 gives 2 to 4 here, slot 21 gets 2 to 5 and slot 22 gets 1 or 2.
            chest.m_6836_(0, new ItemStack(Items.f_42406_, 2 + random.m_188503_(3)));
            chest.m_6836_(15, new ItemStack(Items.f_151059_));
            chest.m_6836_(21, new ItemStack(Items.f_42616_, 2 + random.m_188503_(4)));
            chest.m_6836_(22, new ItemStack(ModItems.LABRADORITE_SHARD.get(), 1 + random.m_188503_(2)));
            chest.m_6836_(7, new ItemStack(ModItems.TAPE_L_FOR_X.get()));
        }
    }

    /** Bunk cabin - one bed, a chest with J's notes and a radio log. */
    private void buildBunk(WorldGenLevel level, BlockPos corner, RandomSource random) {
        // A 6 by 6 footprint with the same floor, clear and shore-up steps as the HQ, but clearing
        // only y 0 to 3 above the floor.
        final int w = 6;
        final int d = 6;
        BlockState wall = Blocks.f_50745_.m_49966_();
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                BlockPos fp = corner.m_7918_(x, -1, z);
                WorldgenBounds.safeSet(level, featureOrigin.get(), fp, Blocks.f_50741_.m_49966_());
                for (int y = 0; y < 4; y++) WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(x, y, z), Blocks.f_50016_.m_49966_());
                BlockPos below = fp.m_7495_();
                int guard = 0;
                // Same cap as the HQ: at most six fill blocks per column below the floor, fewer if
                // solid ground is reached first.
                while (!level.m_8055_(below).m_280296_() && guard++ < 6) {
                    WorldgenBounds.safeSet(level, featureOrigin.get(), below, Blocks.f_50546_.m_49966_());
                    below = below.m_7495_();
                }
            }
        }
        // Perimeter walls over y 0 to 2 with posts at the four corners, as in the HQ, under a roof
        // at height 3.
        for (int y = 0; y < 3; y++) for (int x = 0; x < w; x++) for (int z = 0; z < d; z++) {
            boolean edge = x == 0 || x == w - 1 || z == 0 || z == d - 1;
            if (edge) {
                boolean cornerPost = (x == 0 || x == w - 1) && (z == 0 || z == d - 1);
                WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(x, y, z),
                        cornerPost ? Blocks.f_50004_.m_49966_() : wall);
            }
        }
        WorldgenBounds.buildGableRoof(level, featureOrigin.get(), corner, w, d, 3, Blocks.f_50373_, Blocks.f_50403_);
        WorldgenBounds.closeGableEnd(level, featureOrigin.get(), corner, 0, d, 3, wall);
        WorldgenBounds.closeGableEnd(level, featureOrigin.get(), corner, w - 1, d, 3, wall);
        // The door is at x = 2, not w / 2 = 3, and is cut after the walls like the HQ door; the
        // single window at x = w - 2 = 4 has no shutters.
        BlockPos door = corner.m_7918_(2, 0, 0);
        WorldgenBounds.safeSet(level, featureOrigin.get(), door, Blocks.f_50016_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), door.m_7494_(), Blocks.f_50016_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(w - 2, 1, 0), Blocks.f_50185_.m_49966_());

        // Same west-facing bed as the HQ, head at x = 1 and foot at x = 2, in the z = d - 2 = 4
        // row.
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(1, 0, d - 2),
                Blocks.f_50028_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.WEST).m_61124_(BedBlock.f_49440_, BedPart.HEAD));
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(2, 0, d - 2),
                Blocks.f_50028_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.WEST).m_61124_(BedBlock.f_49440_, BedPart.FOOT));
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(w / 2, 2, d / 2),
                Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true));

        // Chest at (4, 0, 4) toward the back corner, placed before its block entity is looked up.
        BlockPos chestPos = corner.m_7918_(w - 2, 0, d - 2);
        WorldgenBounds.safeSet(level, featureOrigin.get(), chestPos, Blocks.f_50087_.m_49966_());
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(13, journal("Field Notes - J", "Agent J",
                    "Day 12. Two sets of tracks on the north ridge, one adult, one small. They move through here more than the survey said they would.\n\nMom double-checks my logs. She thinks I don't notice.",
                    "Heard L's kid on the radio yesterday - X. He talks fast when he's excited, which is always. He asked what our site number is.\n\nWe don't have one. We're just 'the outpost' now. Mom prefers it that way.\n\n- J"));
            chest.m_6836_(4, journal("Radio Log - excerpt", "Agent L",
                    "Relay from station 4, logged by request:\n\n'T - channel's been quiet since your crew moved. Copy your new grid when you can.",
                    "X keeps asking about the 001 site. I keep telling him we're not driving out there.\n\nI mean it, T. Nobody drives out there.\n\n- L'"));
            // Counts are 1 to 3 in slot 0 and 2 to 4 in slot 9; slot 21 holds 1 or 2 items when
            // filled.
            chest.m_6836_(0, new ItemStack(Items.f_42406_, 1 + random.m_188503_(3)));
            chest.m_6836_(9, new ItemStack(Items.f_42516_, 2 + random.m_188503_(3)));
            // Even odds of an extra stack.
            if (random.m_188499_()) chest.m_6836_(21, new ItemStack(Items.f_42401_, 1 + random.m_188503_(2)));
        }
    }

    /** Watch platform: four log posts under a 3x3 floor at 4 blocks up, with a railing and a ladder. */
    private void buildWatchPlatform(WorldGenLevel level, BlockPos base) {
        // The floor covers all 9 cells at y = 4; the posts below stop at y = 3, so they end right
        // under the floor's corner cells.
        for (int x = 0; x < 3; x++) for (int z = 0; z < 3; z++) {
            WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_7918_(x, 4, z), Blocks.f_50741_.m_49966_());
        }
        // Posts stand only at the four corners of the 3x3 grid and rise from the base level with
        // no ground fill beneath, unlike the cabins.
        for (int[] p : new int[][]{{0, 0}, {2, 0}, {0, 2}, {2, 2}}) {
            for (int y = 0; y < 4; y++) WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_7918_(p[0], y, p[1]), Blocks.f_50004_.m_49966_());
        }
        // The railing at y = 5 covers the 8 border cells, leaving only (1, 5, 1), where the light
        // goes at the end.
        for (int x = 0; x < 3; x++) for (int z = 0; z < 3; z++) {
            boolean edge = x == 0 || x == 2 || z == 0 || z == 2;
            if (edge) WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_7918_(x, 5, z), Blocks.f_50483_.m_49966_());
        }
        // Ladder column at z = -1 beside the middle of the z = 0 edge, y 0 to 4, so it ends level
        // with the floor.
        for (int y = 0; y < 5; y++) {
            WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_7918_(1, y, -1),
                    Blocks.f_50155_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
        }
        WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_7918_(1, 5, 1), Blocks.f_50681_.m_49966_());
    }

    /** Firepit: a lit fire at the center ringed by four blocks, with a log on each side. */
    private void buildFirepit(WorldGenLevel level, BlockPos center) {
        // The ring goes on the four horizontal neighbours, so the center block is bordered on its
        // north, south, east and west sides by one block each.
        WorldgenBounds.safeSet(level, featureOrigin.get(), center, Blocks.f_50683_.m_49966_().m_61124_(BlockStateProperties.f_61443_, true));
        for (Direction d : Direction.Plane.HORIZONTAL) {
            WorldgenBounds.safeSet(level, featureOrigin.get(), center.m_121945_(d), Blocks.f_50409_.m_49966_());
        }
        // Logs at x = +2 and x = -2, just beyond the ring blocks at plus and minus 1, with the Z
        // axis so each lies along the fire's side.
        WorldgenBounds.safeSet(level, featureOrigin.get(), center.m_7918_(2, 0, 0),
                Blocks.f_50004_.m_49966_().m_61124_(BlockStateProperties.f_61365_, Direction.Axis.Z));
        WorldgenBounds.safeSet(level, featureOrigin.get(), center.m_7918_(-2, 0, 0),
                Blocks.f_50004_.m_49966_().m_61124_(BlockStateProperties.f_61365_, Direction.Axis.Z));
    }

    /** Outhouse: walls on three sides around a 2x1 interior, open to the north, with a 4x4 roof. */
    private void buildOuthouse(WorldGenLevel level, BlockPos base) {
        // Each of three layers sets the side columns at x = -1 and x = 2 for both rows, then the
        // back row at z = 1 and the air row at z = 0 for x = 0 and 1.
        for (int y = 0; y < 3; y++) {
            // Side walls.
            WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_7918_(-1, y, 0), Blocks.f_50741_.m_49966_());
            WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_7918_(2, y, 0), Blocks.f_50741_.m_49966_());
            WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_7918_(-1, y, 1), Blocks.f_50741_.m_49966_());
            WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_7918_(2, y, 1), Blocks.f_50741_.m_49966_());
            // Back wall, and the interior cleared in front of it.
            for (int x = 0; x < 2; x++) {
                WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_7918_(x, y, 1), Blocks.f_50741_.m_49966_());
                WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_7918_(x, y, 0), Blocks.f_50016_.m_49966_());
            }
        }
        // The roof at y = 3 spans x -1 to 2 and z -1 to 2, one block beyond the walls on the north
        // and south and flush on the sides.
        for (int x = -1; x <= 2; x++) for (int z = -1; z <= 2; z++) {
            WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_7918_(x, 3, z), Blocks.f_50399_.m_49966_());
        }
    }

    /** Line-walks from {@code from} to {@code to} and paths any soil blocks along the way. */
    private void carvePath(WorldGenLevel level, BlockPos from, BlockPos to) {
        // Step count is the larger of the x and z distances, so consecutive samples move at most
        // one block on each axis and the line has no gaps. Example: from (0, 0) to (4, 3) gives 4
        // steps sampling (0,0), (1,1), (2,2), (3,2), (4,3), since Math.round takes 0.75 and 1.5 up
        // and 2.25 down.
        int steps = Math.max(Math.abs(to.m_123341_() - from.m_123341_()), Math.abs(to.m_123343_() - from.m_123343_()));
        // A zero step count would leave t undefined, so equal x/z endpoints carve nothing.
        if (steps == 0) return;
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            int x = (int) Math.round(from.m_123341_() + (to.m_123341_() - from.m_123341_()) * t);
            int z = (int) Math.round(from.m_123343_() + (to.m_123343_() - from.m_123343_()) * t);
            // The y given here is ignored by surface, which reads the heightmap column; columns it
            // rejects leave a gap in the path.
            BlockPos surf = surface(level, new BlockPos(x, from.m_123342_(), z));
            if (surf != null) {
                BlockPos ground = surf.m_7495_();
                BlockState g = level.m_8055_(ground);
                // Only the block just under the surface is swapped, and only when it matches one
                // of the three listed blocks; other ground is left as is.
                if (g.m_60713_(Blocks.f_50440_) || g.m_60713_(Blocks.f_50493_) || g.m_60713_(Blocks.f_50599_)) {
                    WorldgenBounds.safeSet(level, featureOrigin.get(), ground, Blocks.f_152481_.m_49966_());
                }
            }
        }
    }

    private <T extends AgentEntity> void spawnAgent(WorldGenLevel level,
                                                    EntityType<T> type, BlockPos near, BlockPos anchor) {
        // Falls back to the requested position, at the y it was given, when the column is
        // rejected, so the agent is still placed.
        BlockPos spot = surface(level, near);
        if (spot == null) spot = near;
        T agent = type.m_20615_(level.m_6018_());
        // If creation yields null, no agent is added and nothing else changes.
        if (agent == null) return;
        // Adding 0.5 on x and z puts the agent at the middle of the block rather than its corner;
        // both rotation arguments are 0.
        agent.m_7678_(spot.m_123341_() + 0.5, spot.m_123342_(), spot.m_123343_() + 0.5, 0, 0);
        agent.setStationAnchor(anchor);
        WorldgenBounds.safeAdd(level, featureOrigin.get(), agent);
    }

    /**
     * Like {@link #surface} but without the check on the block below; only refuses positions
     * at the world floor itself.
     */
    private static BlockPos surfaceLenient(WorldGenLevel level, BlockPos pos) {
        // Reads the worldgen surface heightmap for the column and ignores the y of pos. Example:
        // with a world minimum of -64, any height of -62 or lower is refused.
        int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, pos.m_123341_(), pos.m_123343_());
        if (y <= level.m_141937_() + 2) return null;
        return new BlockPos(pos.m_123341_(), y, pos.m_123343_());
    }

    // Surface position, or null near the world floor or when the block below is unsuitable ground.
    private static BlockPos surface(WorldGenLevel level, BlockPos pos) {
        int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, pos.m_123341_(), pos.m_123343_());
        if (y <= level.m_141937_() + 2) return null;
        BlockPos surf = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
        // This is the only difference from surfaceLenient: a surface whose supporting block tests
        // true for m_278721_ is refused.
        if (level.m_8055_(surf.m_7495_()).m_278721_()) return null;
        return surf;
    }

    /** Surface-Y spread over a 3x3 sample grid around the center; bigger = steeper terrain. */
    private static int heightSpread(WorldGenLevel level, BlockPos center, int radius) {
        // Samples only the offsets -radius, 0 and radius on each axis, nine heights in all, and
        // returns max minus min. Example: radius 4 with sampled heights from 70 to 74 returns 4.
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int dx = -radius; dx <= radius; dx += radius) for (int dz = -radius; dz <= radius; dz += radius) {
            int h = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, center.m_123341_() + dx, center.m_123343_() + dz);
            min = Math.min(min, h);
            max = Math.max(max, h);
        }
        return max - min;
    }

    private static ItemStack journal(String title, String author, String... pages) {
        // Builds the stack's tag from scratch: title and author as strings, and each page as a
        // string holding the serialized text component of that page, in the order the pages are
        // passed.
        ItemStack book = new ItemStack(Items.f_42615_);
        CompoundTag tag = book.m_41784_();
        tag.m_128359_("title", title);
        tag.m_128359_("author", author);
        ListTag pageList = new ListTag();
        for (String p : pages) {
            pageList.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(p))));
        }
        tag.m_128365_("pages", pageList);
        return book;
    }
}
