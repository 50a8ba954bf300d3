/*
 * Builds a small campsite during world generation: four cabins around a central firepit, an
 * outhouse, worn paths toward the cabins and a stump. The placement method snaps the origin to the
 * surface and rejects uneven ground. It then calls the builders, each of which re-snaps its own
 * position and is skipped when no usable surface is found. The origin is kept in a thread-local
 * that every helper passes to WorldgenBounds.safeSet, so it must be set before any helper runs.
 * Each cabin chest gets a written-book journal from journal() plus randomly sized item stacks.
 */
package com.rallavel.mod.worldgen;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class CampsiteFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Set at the start of each placement, before any helper runs, one value per worldgen thread.
     * The helpers read this field instead of taking the origin as a parameter.
     */
    private final ThreadLocal<BlockPos> featureOrigin = new ThreadLocal<>();

    public CampsiteFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    /**
     * Returns false only when the center has no usable surface or the terrain spread is above 5.
     * Both checks come before any block is written. Otherwise it returns true, even when some
     * cabins or the outhouse were skipped.
     */
    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        WorldGenLevel level = ctx.m_159774_();
        // Must come before every helper call, since each one reads the origin back from here. The
        // value is not removed afterwards; the next placement on the same thread overwrites it.
        featureOrigin.set(ctx.m_159777_());
        // The random source affects only chest contents: stack sizes and whether the optional
        // fourth stack appears. The layout itself is fixed for a given terrain.
        RandomSource random = ctx.m_225041_();
        BlockPos origin = ctx.m_159777_();

        BlockPos center = surface(level, origin);
        if (center == null) {
            return false;
        }

        // Find a reasonably flat spot
        if (heightSpread(level, center, 14) > 5) {
            // Spread is the highest minus the lowest of nine sampled heights. For example, heights
            // from 70 to 75 give 5 and pass, while 70 to 76 give 6 and end here.
            return false;
        }

        // ── Cabin layout: 4 buildings around a central firepit ──
        // Building origins: roughly 10 blocks from center
        BlockPos[] cabinSpots = {
                center.m_7918_(-9, 0, -7),
                center.m_7918_(7, 0, -8),
                center.m_7918_(-8, 0, 7),
                center.m_7918_(8, 0, 7),
        };
        // Matched by index to cabinSpots. The two cabins at negative z face SOUTH and the two at
        // positive z face NORTH. Since buildCabin puts a SOUTH door on the z=5 wall and any other
        // facing on the z=0 wall, every door ends up on the side nearest the center.
        Direction[] facings = {Direction.SOUTH, Direction.SOUTH, Direction.NORTH, Direction.NORTH};

        // Each cabin carries different journal lore
        ItemStack[] journals = {
                journal("Field Report - Day 6", "Agent L",
                        "Day 6 at the hollow. Fresh tracks by the creek this morning - bigger than yesterday's. "
                                + "X thinks we should move Trail Cam 2 upstream. He's probably right. I'll let him do it in the morning.",
                        "Wind knocked something down last night. Sounded like a tree, but no downed timber this morning. "
                                + "Told X it was probably a branch. He's not buying it.\n\nMore howls after dark. Recorded 4 so far. Batteries running low.\n\n- L."),
                journal("Observation Notes", "Agent L",
                        "Something is watching us from the ridge. I know how that sounds.\n\n"
                                + "Marked the sighting locations on the north wall. Pattern is NOT random.",
                        "Do NOT approach if you see one. Back away slowly. They flee from confrontation but do NOT provoke.\n\n"
                                + "Making sure X reads this before he goes out alone tomorrow.\n\n- L."),
                journal("Personal Log", "X",
                        "Two weeks in the hollow now. Mom told Dad we'd be back in ten days. He knows we're late.",
                        "Every time I say we should head home, Dad says \"just one more sighting.\" "
                                + "Then we get another one, and he says it again.\n\nI don't think he's scared. I think he doesn't want to leave.\n\n- X."),
                journal("Equipment Log", "X",
                        "Trail Cam 2 - offline. Retrieved yesterday, all footage corrupted (?)\n"
                                + "Recorder still working, batteries at 40%\nCamera film - nearly out",
                        "Fur samples archived: 14\nBlood sample vials: 3 full, 1 broken\n\n"
                                + "Dad drawing up the restock list. Says we're staying past winter if we can.\n\n- X."),
        };

        // Cabin i gets facings[i] and journals[i]. Each corner is snapped to its own surface
        // height, so cabins may sit higher or lower than the center. A null surface skips only
        // that cabin and its journal.
        for (int i = 0; i < 4; i++) {
            BlockPos spot = surface(level, cabinSpots[i]);
            if (spot == null) continue;
            buildCabin(level, spot, facings[i], journals[i], random);
        }

        // ── Central firepit with seating ──
        buildFirepit(level, center);

        // ── A short outhouse ──
        BlockPos outhousePos = surface(level, center.m_7918_(0, 0, -13));
        // The outhouse sits 13 blocks toward negative z from the center. It is left out when its
        // column has no usable surface.
        if (outhousePos != null) {
            buildOuthouse(level, outhousePos);
        }

        // ── Path scuffs connecting cabins to the center ──
        for (BlockPos spot : cabinSpots) {
            // Paths run to the raw cabin corners rather than the snapped ones or the cabin
            // middles. They are carved even for cabins that were skipped, and only after all
            // buildings exist.
            carvePath(level, center, spot);
        }

        // ── A stump with a burnt-out campfire on top ──
        BlockPos stump = surface(level, center.m_7918_(3, 0, 3));
        if (stump != null) {
            // Two blocks from the center on each axis, outside the firepit ring and logs. The
            // block above the stump is the same block as the firepit centre, but with f_61443_
            // false where buildFirepit sets it true.
            WorldgenBounds.safeSet(level, featureOrigin.get(), stump, Blocks.f_49999_.m_49966_());
            WorldgenBounds.safeSet(level, featureOrigin.get(), stump.m_7494_(), Blocks.f_50683_.m_49966_()
                    .m_61124_(BlockStateProperties.f_61443_, false));
        }

        // Reached however many cabins, paths or the outhouse were skipped.
        return true;
    }

    // ────────────────────────────────────────────────────────────────────────
    // Cabin: 6x6 footprint, 3 tall walls with corner posts, windows,
    // stair-and-slab roof, interior with bed, furniture and a loot chest.
    // Footprint offsets are relative to a surface-level corner position.
    // ────────────────────────────────────────────────────────────────────────
    private void buildCabin(WorldGenLevel level, BlockPos corner, Direction facing,
                            ItemStack journalBook, RandomSource random) {
        // wall is reused for the roof's two middle columns under the slab ridge. floor fills the
        // layer just below the corner.
        BlockState wall = Blocks.f_50745_.m_49966_();
        BlockState floor = Blocks.f_50741_.m_49966_();

        // Foundation: clear air above, level the floor, support pillars down to ground
        for (int x = 0; x < 6; x++) {
            for (int z = 0; z < 6; z++) {
                // The floor goes one below corner, so corner's own y is the first interior layer.
                // This matches surface(), which returns the position just above the ground block.
                BlockPos fp = corner.m_7918_(x, -1, z);
                WorldgenBounds.safeSet(level, featureOrigin.get(), fp, floor);
                // Five layers, y 0 to 4, are cleared inside the 6x6 footprint, covering walls,
                // roof and ridge slab. The roof overhang at -1 and 6 is not cleared.
                for (int y = 0; y < 5; y++) {
                    WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(x, y, z), Blocks.f_50016_.m_49966_());
                }
                BlockPos below = fp.m_7495_();
                int guard = 0;
                // Fills downward until a block passes the m_280296_ test. Because guard is
                // compared before it is incremented, the values 0 to 5 pass and at most six blocks
                // are added under each floor cell.
                while (!level.m_8055_(below).m_280296_() && guard++ < 6) {
                    WorldgenBounds.safeSet(level, featureOrigin.get(), below, Blocks.f_50546_.m_49966_());
                    below = below.m_7495_();
                }
            }
        }

        // Walls: perimeter of the 6x6, 3 levels.
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 6; x++) {
                for (int z = 0; z < 6; z++) {
                    // 20 of the 36 cells in each layer are on the edge, giving 60 wall blocks over
                    // three layers. The inner 4x4 stays clear.
                    boolean edge = x == 0 || x == 5 || z == 0 || z == 5;
                    if (!edge) continue;
                    WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(x, y, z), wall);
                }
            }
        }
        // Vertical corner posts
        for (int y = 0; y < 3; y++) {
            // These are written after the walls, so at the four corner columns this state is the
            // last one written.
            WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(0, y, 0), Blocks.f_50004_.m_49966_());
            WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(5, y, 0), Blocks.f_50004_.m_49966_());
            WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(0, y, 5), Blocks.f_50004_.m_49966_());
            WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(5, y, 5), Blocks.f_50004_.m_49966_());
        }

        // Door (facing the campsite center) + windows on the sides
        BlockPos doorBase;
        // Only SOUTH picks the z=5 wall. NORTH, and any other facing, puts the door at x=2 on the
        // z=0 wall.
        if (facing == Direction.SOUTH) {
            doorBase = corner.m_7918_(2, 0, 5);
        } else {
            doorBase = corner.m_7918_(2, 0, 0);
        }
        WorldgenBounds.safeSet(level, featureOrigin.get(), doorBase, Blocks.f_50016_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), doorBase.m_7494_(), Blocks.f_50016_.m_49966_());
        BlockState doorLower = Blocks.f_50488_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, facing);
        WorldgenBounds.safeSet(level, featureOrigin.get(), doorBase, doorLower);
        // The upper half is derived from doorLower, so both halves share the facing and differ
        // only in the half value.
        WorldgenBounds.safeSet(level, featureOrigin.get(), doorBase.m_7494_(),
                doorLower.m_61124_(BlockStateProperties.f_61401_, DoubleBlockHalf.UPPER));

        // Side windows
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(0, 1, 2), Blocks.f_50185_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(0, 1, 3), Blocks.f_50185_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(5, 1, 2), Blocks.f_50185_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(5, 1, 3), Blocks.f_50185_.m_49966_());

        // Roof: stairs on the outer rows overhanging the walls, with a raised
        // slab ridge over the middle rows (dx 2..3) across the 8-wide footprint.
        for (int x = -1; x <= 6; x++) {
            for (int z = -1; z <= 6; z++) {
                BlockPos roofPos = corner.m_7918_(x, 3, z);
                if (x <= 1) {
                    WorldgenBounds.safeSet(level, featureOrigin.get(), roofPos, Blocks.f_50269_.m_49966_()
                            .m_61124_(BlockStateProperties.f_61374_, Direction.EAST));
                } else if (x >= 4) {
                    WorldgenBounds.safeSet(level, featureOrigin.get(), roofPos, Blocks.f_50269_.m_49966_()
                            .m_61124_(BlockStateProperties.f_61374_, Direction.WEST));
                } else {
                    // The slab is written at y 4, while roofPos at y 3 below it gets the wall
                    // state.
                    WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(x, 4, z),
                            Blocks.f_50399_.m_49966_().m_61124_(BlockStateProperties.f_61397_, SlabType.BOTTOM));
                    WorldgenBounds.safeSet(level, featureOrigin.get(), roofPos, wall);
                }
            }
        }

        // Interior: bed, furniture, a loot chest and a hanging lantern
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(1, 0, 1), Blocks.f_50028_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.EAST));
        // The head half is one block east of the foot at x 1, matching the EAST facing of both
        // halves.
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(2, 0, 1), Blocks.f_50028_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.EAST)
                .m_61124_(BedBlock.f_49440_, BedPart.HEAD));
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(4, 0, 1), Blocks.f_50091_.m_49966_());
        BlockPos chestPos = corner.m_7918_(4, 0, 4);
        WorldgenBounds.safeSet(level, featureOrigin.get(), chestPos, Blocks.f_50087_.m_49966_());
        // The block entity is fetched after the chest block is written. If no chest entity is
        // found there, the chest stays empty, journal included.
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            // Stacks go into fixed slots 0, 4, 9, 13 and 21. The journal is always in slot 13, and
            // the slot 21 stack is added only when m_188499_ returns true.
            chest.m_6836_(13, journalBook);
            chest.m_6836_(0, new ItemStack(Items.f_42406_, 1 + random.m_188503_(3)));
            chest.m_6836_(4, new ItemStack(Items.f_42000_, 2 + random.m_188503_(5)));
            chest.m_6836_(9, new ItemStack(Items.f_42516_, 1 + random.m_188503_(4)));
            if (random.m_188499_()) {
                chest.m_6836_(21, new ItemStack(Items.f_42401_, 1 + random.m_188503_(2)));
            }
        }
        // Placed at y 2, the top wall layer inside, directly under the roof at y 3, in the corner
        // opposite the bed.
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(1, 2, 4),
                Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true));

        // Exterior: one lantern above the door, wall lights beside the windows, outside the side
        // walls and facing away from them, so each hangs on its wall
        BlockPos extLantern = doorBase.m_121945_(facing).m_6630_(2);
        if (level.m_8055_(extLantern).m_60795_()) {
            WorldgenBounds.safeSet(level, featureOrigin.get(), extLantern, Blocks.f_50681_.m_49966_());
        }
        // z 1 and z 4 sit just either side of the window pair at z 2 and 3. They are one block
        // outside the x=0 and x=5 walls.
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(-1, 1, 1), Blocks.f_50221_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.WEST).m_61124_(BlockStateProperties.f_61446_, true));
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(-1, 1, 4), Blocks.f_50221_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.WEST).m_61124_(BlockStateProperties.f_61446_, true));
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(6, 1, 1), Blocks.f_50221_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.EAST).m_61124_(BlockStateProperties.f_61446_, true));
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(6, 1, 4), Blocks.f_50221_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.EAST).m_61124_(BlockStateProperties.f_61446_, true));

        // A small awning above the door
        BlockPos awningBase = doorBase.m_6630_(3);
        // For the SOUTH and NORTH facings used here, the Z-axis branch applies and i shifts along
        // x. For SOUTH, doorBase (2,0,5) gives blocks at x 1 to 3, y 3, z 6, written over that
        // part of the roof overhang row.
        for (int i = -1; i <= 1; i++) {
            BlockPos ap = awningBase.m_121945_(facing).m_7918_(
                    facing.m_122434_() == Direction.Axis.Z ? i : 0, 0,
                    facing.m_122434_() == Direction.Axis.X ? i : 0);
            WorldgenBounds.safeSet(level, featureOrigin.get(), ap, Blocks.f_50403_.m_49966_());
        }
    }

    /**
     * All pieces are placed at the center's own surface y without re-snapping. On sloped ground
     * the ring and logs may therefore float or sit in the terrain.
     */
    private void buildFirepit(WorldGenLevel level, BlockPos center) {
        WorldgenBounds.safeSet(level, featureOrigin.get(), center, Blocks.f_50683_.m_49966_().m_61124_(BlockStateProperties.f_61443_, true));
        // Ring around the fire
        for (Direction d : Direction.Plane.HORIZONTAL) {
            // Direction.Plane.HORIZONTAL gives the four horizontal neighbours, so the ring is four
            // blocks around the fire, not eight.
            BlockPos ring = center.m_121945_(d);
            WorldgenBounds.safeSet(level, featureOrigin.get(), ring, Blocks.f_50409_.m_49966_());
        }
        // Seating logs flanking the firepit
        WorldgenBounds.safeSet(level, featureOrigin.get(), center.m_7918_(2, 0, 0), Blocks.f_50004_.m_49966_()
                .m_61124_(BlockStateProperties.f_61365_, Direction.Axis.Z));
        // The logs at x ±2 leave the ring blocks at x ±1 between them and the fire. Axis Z lays
        // each log lengthwise along z.
        WorldgenBounds.safeSet(level, featureOrigin.get(), center.m_7918_(-2, 0, 0), Blocks.f_50004_.m_49966_()
                .m_61124_(BlockStateProperties.f_61365_, Direction.Axis.Z));
    }

    private void buildOuthouse(WorldGenLevel level, BlockPos base) {
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 2; x++) {
                for (int z = 0; z < 2; z++) {
                    boolean back = z == 1;
                    boolean side = x == 0 || x == 1;
                    // For x 0 and 1 the outcome depends only on z. The z 0 row is set to air for
                    // three layers and the z 1 row gets the floor block, giving a 2x1 stall backed
                    // by a 2-wide wall.
                    if (!(back || (side && z == 1))) {
                        WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_7918_(x, y, z), Blocks.f_50016_.m_49966_());
                    } else {
                        WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_7918_(x, y, z), Blocks.f_50741_.m_49966_());
                    }
                }
            }
        }
        // The side walls at x -1 and 2 cover both z rows, three high. Nothing is written at z -1
        // below the roof, so the stall stays open toward negative z.
        for (int y = 0; y < 3; y++) {
            WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_7918_(-1, y, 0), Blocks.f_50741_.m_49966_());
            WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_7918_(2, y, 0), Blocks.f_50741_.m_49966_());
            WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_7918_(-1, y, 1), Blocks.f_50741_.m_49966_());
            WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_7918_(2, y, 1), Blocks.f_50741_.m_49966_());
        }
        // A 4x4 slab cap at y 3 spans x -1 to 2 and z -1 to 2. It covers the side walls and
        // overhangs both front and back.
        for (int x = -1; x <= 2; x++) {
            for (int z = -1; z <= 2; z++) {
                WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_7918_(x, 3, z), Blocks.f_50399_.m_49966_());
            }
        }
    }

    private void carvePath(WorldGenLevel level, BlockPos from, BlockPos to) {
        // Steps is the larger of the x and z distances, giving one sample per block along the
        // longer axis. For example, center to (-9,-7) gives 9 steps, and i=1 rounds (-1, -0.78) to
        // (-1, -1).
        int steps = Math.max(Math.abs(to.m_123341_() - from.m_123341_()), Math.abs(to.m_123343_() - from.m_123343_()));
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            int x = (int) Math.round(from.m_123341_() + (to.m_123341_() - from.m_123341_()) * t);
            int z = (int) Math.round(from.m_123343_() + (to.m_123343_() - from.m_123343_()) * t);
            // from's y is passed, but surface() reads only x and z, so each sample follows its own
            // column's terrain.
            BlockPos surf = surface(level, new BlockPos(x, from.m_123342_(), z));
            if (surf == null) continue;
            BlockPos ground = surf.m_7495_();
            BlockState g = level.m_8055_(ground);
            // Only the block just under the surface is replaced, and only when it is one of the
            // three blocks tested. Anything else, such as cabin roofs, keeps its state.
            if (g.m_60713_(Blocks.f_50440_) || g.m_60713_(Blocks.f_50493_) || g.m_60713_(Blocks.f_50599_)) {
                WorldgenBounds.safeSet(level, featureOrigin.get(), ground, Blocks.f_152481_.m_49966_());
            }
        }
    }

    private static BlockPos surface(WorldGenLevel level, BlockPos pos) {
        // Reads the worldgen surface heightmap for the column and ignores pos's y.
        int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, pos.m_123341_(), pos.m_123343_());
        // Columns whose height is within two blocks of level.m_141937_() give null.
        if (y <= level.m_141937_() + 2) return null;
        BlockPos surf = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
        BlockState below = level.m_8055_(surf.m_7495_());
        // The topmost ground block under the returned position is also tested, and a true
        // m_278721_ result gives null.
        if (below.m_278721_()) return null;
        return surf;
    }

    /**
     * Samples only dx and dz in {-radius, 0, radius}, which is nine points. For radius 14 these
     * are the corners, edge midpoints and center of a 29-wide square. Raw heightmap values are
     * used, without surface()'s rejections.
     */
    private static int heightSpread(WorldGenLevel level, BlockPos center, int radius) {
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int dx = -radius; dx <= radius; dx += radius) {
            for (int dz = -radius; dz <= radius; dz += radius) {
                int h = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG,
                        center.m_123341_() + dx, center.m_123343_() + dz);
                min = Math.min(min, h);
                max = Math.max(max, h);
            }
        }
        return max - min;
    }

    private static ItemStack journal(String title, String author, String... pages) {
        ItemStack book = new ItemStack(Items.f_42615_);
        CompoundTag tag = book.m_41784_();
        tag.m_128359_("title", title);
        tag.m_128359_("author", author);
        ListTag pageList = new ListTag();
        for (String p : pages) {
            // Each page string is wrapped as a literal text component and stored as its serialized
            // JSON text, in argument order.
            pageList.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(p))));
        }
        // The title, author and pages keys are all written into the same tag obtained from the
        // stack. With no pages passed, pages is an empty list.
        tag.m_128365_("pages", pageList);
        return book;
    }
}
