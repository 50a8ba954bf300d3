/*
 * Generates an expedition camp around a start position: a central area, seven buildings of three
 * kinds at jittered spots, paths from the centre to each building, two small roofed huts, two sign
 * posts, a board and up to five scattered tufts. Every block is written through
 * WorldgenBounds.clippedSet with one clip box, so a caller can build any part of the camp by
 * passing a smaller box to generateClipped. All choices come from one RandomSource built from the
 * seed. Its calls run in a fixed order: site jitter, the common area, the buildings by index, the
 * paths and then the tufts. Each branch that places nothing makes the same calls as the branch
 * that does, so the draw sequence depends only on the seed and not on the clip box or the blocks
 * already in the level.
 */
package com.rallavel.mod.worldgen;

import com.rallavel.mod.block.FurTuftBlock;
import com.rallavel.mod.registry.ModBlocks;
import com.rallavel.mod.registry.ModItems;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.XoroshiroRandomSource;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class ExpeditionBaseFeature extends Feature<NoneFeatureConfiguration> {
    public ExpeditionBaseFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        // The box reaches 48 either way in x and z from the context position and spans the two
        // level heights between m_141937_ and m_151558_, so this entry point builds the whole camp
        // in one call.
        BoundingBox everything = new BoundingBox(
                ctx.m_159777_().m_123341_() - 48, ctx.m_159774_().m_141937_(), ctx.m_159777_().m_123343_() - 48,
                ctx.m_159777_().m_123341_() + 48, ctx.m_159774_().m_151558_(), ctx.m_159777_().m_123343_() + 48);
        // The seed is the XOR of a level long and a position long, so the same level and position
        // always yield the same draws and the same layout.
        generateClipped(ctx.m_159774_(), ctx.m_159777_(), ctx.m_159774_().m_7328_() ^ ctx.m_159777_().m_121878_(), everything);
        return true;
    }

    /**
     * The clip box only limits which blocks are written; the seed alone fixes the positions, block
     * kinds and chest contents.
     */
    public void generateClipped(WorldGenLevel level, BlockPos origin, long seed, BoundingBox clip) {
        RandomSource rng = new XoroshiroRandomSource(seed);
        int baseY = origin.m_123342_();
        // Relative offsets (dx, dz) of the seven structures around the central
        // clearing, each jittered by up to 2 blocks.
        int[][] siteSpots = {{-26, -22}, {20, -26}, {-30, 8}, {26, 14},
                {-12, 26}, {12, -8}, {-6, -30}};
        int[] siteKinds = {0, 1, 1, 0, 2, 1, 2}; // 0 lodge, 1 cabin, 2 tent
        BlockPos[] sites = new BlockPos[siteSpots.length];
        // Two draws per site, x first and then z, taken in array order before anything is built:
        // 14 draws that every later draw follows.
        for (int i = 0; i < siteSpots.length; i++) {
            int jx = rng.m_188503_(5) - 2;
            int jz = rng.m_188503_(5) - 2;
            // The y argument is 0, so each site keeps the origin height.
            sites[i] = origin.m_7918_(siteSpots[i][0] + jx, 0, siteSpots[i][1] + jz);
        }
        BlockPos center = new BlockPos(origin.m_123341_(), baseY, origin.m_123343_());
        buildCommonArea(level, clip, center, rng);
        for (int i = 0; i < sites.length; i++) {
            // The height is pinned to baseY so every building and path starts on the same level as
            // the centre.
            BlockPos site = new BlockPos(sites[i].m_123341_(), baseY, sites[i].m_123343_());
            switch (siteKinds[i]) {
                // Only index 0 gets the richer chest; the lodge at index 3 is built with false and
                // gets the plain loot.
                case 0 -> buildLodge(level, clip, site, rng, i == 0);
                case 1 -> buildCabin(level, clip, site, rng);
                default -> buildTent(level, clip, site, rng);
            }
        }
        for (BlockPos site : sites) {
            // Paths are carved after all buildings, so the blocks they write near a door overwrite
            // what the buildings left there.
            carvePath(level, clip, center, new BlockPos(site.m_123341_(), baseY, site.m_123343_()), rng);
        }
        buildOuthouse(level, clip, origin.m_7918_(-33, 0, -30).m_175288_(baseY));
        buildOuthouse(level, clip, origin.m_7918_(32, 0, 29).m_175288_(baseY));
        buildSignPost(level, clip, origin.m_7918_(0, 0, -34).m_175288_(baseY));
        buildSignPost(level, clip, origin.m_7918_(-20, 0, 30).m_175288_(baseY));
        buildBulletinBoard(level, clip, center.m_7918_(6, 0, 2));
        // Five attempts, each drawing ex and ez and then exactly one variant roll, whichever
        // branch runs, so every attempt uses three draws.
        for (int i = 0; i < 5; i++) {
            int ex = rng.m_188503_(56) - 28;
            int ez = rng.m_188503_(56) - 28;
            BlockPos ev = origin.m_7918_(ex, 0, ez).m_175288_(baseY);
            // A tuft is placed only when the spot lies in the clip box and the block below it is
            // one of two allowed kinds.
            if (clip.m_71051_(ev) && (level.m_8055_(ev.m_7495_()).m_60713_(Blocks.f_50440_)
                    || level.m_8055_(ev.m_7495_()).m_60713_(Blocks.f_50493_))) {
                if (level.m_8055_(ev).m_60795_()) {
                    BlockState tuft = ModBlocks.FUR_TUFT.get().m_49966_()
                            .m_61124_(FurTuftBlock.VARIANT, rng.m_188503_(9));
                    WorldgenBounds.clippedSet(level, clip, ev, tuft);
                } else {
                    rng.m_188503_(9);
                }
            } else {
                // Consumes the variant roll when no tuft is placed (here or above), so the
                // remaining tuft draws line up with a run where this one was placed.
                rng.m_188503_(9);
            }
        }
    }

    private void buildCommonArea(WorldGenLevel l, BoundingBox c, BlockPos center, RandomSource rng) {
        // Central campfire
        WorldgenBounds.clippedSet(l, c, center, Blocks.f_50683_.m_49966_()
                .m_61124_(BlockStateProperties.f_61443_, true));
        // The condition |dx| + |dz| == 2 picks eight cells around the centre: (±2,0), (0,±2) and
        // (±1,±1), a diamond ring that does not include the centre.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                if (Math.abs(dx) + Math.abs(dz) == 2) {
                    // Each ring cell first has the block below it set, then gets its own block.
                    flatten(l, c, center.m_7918_(dx, 0, dz));
                    WorldgenBounds.clippedSet(l, c, center.m_7918_(dx, 0, dz), Blocks.f_50409_.m_49966_());
                }
            }
        }
        // Four logs at distance 4 on the four axis directions; the two on the x-sides use axis Z
        // and the two on the z-sides use axis X.
        axisLog(l, c, center.m_7918_(4, 0, 0), Direction.Axis.Z);
        axisLog(l, c, center.m_7918_(-4, 0, 0), Direction.Axis.Z);
        axisLog(l, c, center.m_7918_(0, 0, 4), Direction.Axis.X);
        axisLog(l, c, center.m_7918_(0, 0, -4), Direction.Axis.X);
        // Supply lean-to: open 5x4 shelter
        BlockPos shelter = center.m_7918_(-9, 0, -4);
        // Each of the 5 by 4 cells gets a foundation one below, is cleared for four blocks (y 0 to
        // 3), and then gets a roof block at y 4.
        for (int x = 0; x < 5; x++) {
            for (int z = 0; z < 4; z++) {
                foundation(l, c, shelter.m_7918_(x, -1, z), Blocks.f_50741_.m_49966_());
                clearColumn(l, c, shelter.m_7918_(x, 0, z), 4);
                WorldgenBounds.clippedSet(l, c, shelter.m_7918_(x, 4, z), Blocks.f_50403_.m_49966_());
            }
        }
        // The posts stand at the four corner cells and are placed after the clearing loop; doing
        // this in the other order would let clearColumn erase them.
        for (int[] p : new int[][]{{0, 0}, {4, 0}, {0, 3}, {4, 3}}) {
            for (int y = 0; y < 4; y++) {
                WorldgenBounds.clippedSet(l, c, shelter.m_7918_(p[0], y, p[1]), Blocks.f_50483_.m_49966_());
            }
        }
        WorldgenBounds.clippedSet(l, c, shelter.m_7918_(1, 0, 1), Blocks.f_50091_.m_49966_());
        WorldgenBounds.clippedSet(l, c, shelter.m_7918_(2, 0, 1), Blocks.f_50618_.m_49966_());
        BlockPos commonChest = shelter.m_7918_(3, 0, 2);
        // Whether or not the chest is placed, the same rng calls follow, so the draws after this
        // point stay the same for any clip box.
        if (WorldgenBounds.clippedSet(l, c, commonChest, Blocks.f_50087_.m_49966_())) {
            fillSupplyChest(l, commonChest, rng, false);
        } else {
            burnSupplyRolls(rng, false);
        }
        WorldgenBounds.clippedSet(l, c, shelter.m_7918_(2, 3, 2),
                Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true));
    }

    private void buildLodge(WorldGenLevel l, BoundingBox c, BlockPos orig, RandomSource rng, boolean supplyOwner) {
        BlockState wall = Blocks.f_50745_.m_49966_();
        BlockState corner = Blocks.f_50004_.m_49966_();
        // Bigger main structure: 9x7 footprint, log corners
        for (int x = 0; x < 9; x++) {
            for (int z = 0; z < 7; z++) {
                foundation(l, c, orig.m_7918_(x, -1, z), Blocks.f_50741_.m_49966_());
                // Six blocks are cleared (y 0 to 5) before this cell's walls are set, which keeps
                // the walls and leaves the interior and the space above the roof empty.
                clearColumn(l, c, orig.m_7918_(x, 0, z), 6);
                boolean edge = (x == 0 || x == 8 || z == 0 || z == 6);
                for (int y = 0; y < 4; y++) {
                    if (edge) {
                        boolean cornerCol = (x == 0 || x == 8) && (z == 0 || z == 6);
                        WorldgenBounds.clippedSet(l, c, orig.m_7918_(x, y, z), cornerCol ? corner : wall);
                    }
                }
                // Every cell, border or interior, gets a roof block at y 4.
                WorldgenBounds.clippedSet(l, c, orig.m_7918_(x, 4, z), Blocks.f_50403_.m_49966_());
            }
        }
        // Door gap in the front wall
        BlockPos door = orig.m_7918_(4, 0, 0);
        WorldgenBounds.clippedSet(l, c, door, Blocks.f_50016_.m_49966_());
        WorldgenBounds.clippedSet(l, c, door.m_7494_(), Blocks.f_50016_.m_49966_());
        // Windows
        WorldgenBounds.clippedSet(l, c, orig.m_7918_(2, 2, 0), Blocks.f_50185_.m_49966_());
        WorldgenBounds.clippedSet(l, c, orig.m_7918_(6, 2, 0), Blocks.f_50185_.m_49966_());
        WorldgenBounds.clippedSet(l, c, orig.m_7918_(0, 2, 3), Blocks.f_50185_.m_49966_());
        WorldgenBounds.clippedSet(l, c, orig.m_7918_(8, 2, 3), Blocks.f_50185_.m_49966_());
        // Two beds, furnishings, a hanging light and one supply chest.
        placeBed(l, c, orig.m_7918_(1, 0, 4), Direction.SOUTH);
        placeBed(l, c, orig.m_7918_(7, 0, 4), Direction.SOUTH);
        WorldgenBounds.clippedSet(l, c, orig.m_7918_(4, 0, 5), Blocks.f_50091_.m_49966_());
        WorldgenBounds.clippedSet(l, c, orig.m_7918_(4, 3, 3),
                Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true));
        BlockPos chestPos = orig.m_7918_(7, 0, 1);
        // The chest uses the supplyOwner flag as richLoot, so only the lodge built with true gets
        // the extra slots.
        boolean chestPlaced = WorldgenBounds.clippedSet(l, c, chestPos, Blocks.f_50087_.m_49966_());
        if (chestPlaced) {
            fillSupplyChest(l, chestPos, rng, supplyOwner);
        } else {
            burnSupplyRolls(rng, supplyOwner);
        }
    }

    private void buildCabin(WorldGenLevel l, BoundingBox c, BlockPos orig, RandomSource rng) {
        BlockState wall = Blocks.f_50745_.m_49966_();
        // Same layout as the lodge, scaled to 6 by 6, with walls three high, the roof at y 3 and
        // five blocks cleared.
        for (int x = 0; x < 6; x++) {
            for (int z = 0; z < 6; z++) {
                foundation(l, c, orig.m_7918_(x, -1, z), Blocks.f_50741_.m_49966_());
                clearColumn(l, c, orig.m_7918_(x, 0, z), 5);
                boolean edge = (x == 0 || x == 5 || z == 0 || z == 5);
                for (int y = 0; y < 3; y++) {
                    if (edge) {
                        boolean cornerCol = (x == 0 || x == 5) && (z == 0 || z == 5);
                        WorldgenBounds.clippedSet(l, c, orig.m_7918_(x, y, z), cornerCol ? Blocks.f_50004_.m_49966_() : wall);
                    }
                }
                WorldgenBounds.clippedSet(l, c, orig.m_7918_(x, 3, z), Blocks.f_50403_.m_49966_());
            }
        }
        BlockPos door = orig.m_7918_(2, 0, 0);
        WorldgenBounds.clippedSet(l, c, door, Blocks.f_50016_.m_49966_());
        WorldgenBounds.clippedSet(l, c, door.m_7494_(), Blocks.f_50016_.m_49966_());
        WorldgenBounds.clippedSet(l, c, orig.m_7918_(4, 1, 0), Blocks.f_50185_.m_49966_());
        placeBed(l, c, orig.m_7918_(1, 0, 3), Direction.SOUTH);
        BlockPos chestPos = orig.m_7918_(4, 0, 4);
        // This draw happens for every cabin before any chest work, and whether a chest is wanted
        // depends only on the stream, so a skipped chest makes no supply calls in any clip box.
        boolean wantsChest = rng.m_188501_() < 0.66F;
        if (wantsChest) {
            boolean chestPlaced = WorldgenBounds.clippedSet(l, c, chestPos, Blocks.f_50087_.m_49966_());
            if (chestPlaced) {
                fillSupplyChest(l, chestPos, rng, false);
            } else {
                burnSupplyRolls(rng, false);
            }
        }
        WorldgenBounds.clippedSet(l, c, orig.m_7918_(3, 2, 3),
                Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true));
    }

    private void buildTent(WorldGenLevel l, BoundingBox c, BlockPos orig, RandomSource rng) {
        BlockState canvas = Blocks.f_50041_.m_49966_(); // ridge tent canvas
        // Each of the 4 z-rows gets a five-cell foundation, three blocks of clearing per cell, and
        // then the canvas in a triangle: x 0 and 4 at y 0, x 1 and 3 at y 1, x 2 at y 2.
        for (int z = 0; z < 4; z++) {
            foundationRow(l, c, orig.m_7918_(0, -1, z), 5, Blocks.f_50546_.m_49966_());
            for (int x = 0; x < 5; x++) {
                clearColumn(l, c, orig.m_7918_(x, 0, z), 3);
            }
            WorldgenBounds.clippedSet(l, c, orig.m_7918_(0, 0, z), canvas);
            WorldgenBounds.clippedSet(l, c, orig.m_7918_(4, 0, z), canvas);
            WorldgenBounds.clippedSet(l, c, orig.m_7918_(1, 1, z), canvas);
            WorldgenBounds.clippedSet(l, c, orig.m_7918_(3, 1, z), canvas);
            WorldgenBounds.clippedSet(l, c, orig.m_7918_(2, 2, z), canvas);
        }
        WorldgenBounds.clippedSet(l, c, orig.m_7918_(2, 0, 3), Blocks.f_50350_.m_49966_());
        WorldgenBounds.clippedSet(l, c, orig.m_7918_(2, 0, 2), Blocks.f_50681_.m_49966_());
        // The result is discarded, but the call still moves the shared stream one step; removing
        // it would change every later draw, including the paths and tufts.
        rng.m_188503_(4);
    }

    private void buildOuthouse(WorldGenLevel l, BoundingBox c, BlockPos orig) {
        // For y 0 to 2, walls go at x -1 and x 2 on row z 0 and across x 0 to 1 on row z 1,
        // leaving x 0 to 1 on row z 0 open and cleared.
        for (int y = 0; y < 3; y++) {
            WorldgenBounds.clippedSet(l, c, orig.m_7918_(-1, y, 0), Blocks.f_50741_.m_49966_());
            WorldgenBounds.clippedSet(l, c, orig.m_7918_(2, y, 0), Blocks.f_50741_.m_49966_());
            for (int x = 0; x < 2; x++) {
                WorldgenBounds.clippedSet(l, c, orig.m_7918_(x, y, 1), Blocks.f_50741_.m_49966_());
                if (y < 3) {
                    clearColumn(l, c, orig.m_7918_(x, 0, 0), 3);
                }
            }
        }
        // A 4 by 4 roof at y 3 covering x and z from -1 to 2, one block past the walls on each
        // side.
        for (int x = -1; x <= 2; x++) {
            for (int z = -1; z <= 2; z++) {
                WorldgenBounds.clippedSet(l, c, orig.m_7918_(x, 3, z), Blocks.f_50399_.m_49966_());
            }
        }
    }

    private void buildSignPost(WorldGenLevel l, BoundingBox c, BlockPos orig) {
        flatten(l, c, orig);
        WorldgenBounds.clippedSet(l, c, orig, Blocks.f_50483_.m_49966_());
        BlockPos signPos = orig.m_7494_();
        // The lines are written only when the sign is placed and its block entity is a
        // SignBlockEntity; otherwise nothing more happens, and no rng is used here.
        if (WorldgenBounds.clippedSet(l, c, signPos, Blocks.f_50153_.m_49966_())
                && l.m_7702_(signPos) instanceof SignBlockEntity sign) {
            Component[] lines = {Component.m_237113_("CRYPTID CORE CO."),
                    Component.m_237113_("EXPEDITION"), Component.m_237113_("BASE 001"),
                    Component.m_237113_("AUTHORIZED ONLY")};
            SignText text = new SignText();
            // m_276913_ returns a SignText, which is reassigned on each pass so that all four
            // lines build up in the text.
            for (int i = 0; i < 4; i++) text = text.m_276913_(i, lines[i]);
            // The same text is passed once with true and once with false, so both flag values
            // carry the same four lines.
            sign.m_276956_(text, true);
            sign.m_276956_(text, false);
        }
    }

    private void buildBulletinBoard(WorldGenLevel l, BoundingBox c, BlockPos orig) {
        // Three columns side by side, each with its lower block flattened, a base block at y 0 and
        // two more blocks at y 1 and y 2.
        for (int x = 0; x < 3; x++) {
            flatten(l, c, orig.m_7918_(x, 0, 0));
            WorldgenBounds.clippedSet(l, c, orig.m_7918_(x, 0, 0), Blocks.f_50483_.m_49966_());
            WorldgenBounds.clippedSet(l, c, orig.m_7918_(x, 1, 0), Blocks.f_50745_.m_49966_());
            WorldgenBounds.clippedSet(l, c, orig.m_7918_(x, 2, 0), Blocks.f_50745_.m_49966_());
        }
    }

    private void placeBed(WorldGenLevel l, BoundingBox c, BlockPos foot, Direction facing) {
        // Both halves share the facing; the foot goes at the given position and the head at
        // foot.m_121945_(facing).
        BlockState base = Blocks.f_50028_.m_49966_().m_61124_(BlockStateProperties.f_61374_, facing);
        WorldgenBounds.clippedSet(l, c, foot, base.m_61124_(BedBlock.f_49440_, BedPart.FOOT));
        WorldgenBounds.clippedSet(l, c, foot.m_121945_(facing), base.m_61124_(BedBlock.f_49440_, BedPart.HEAD));
    }

    private void carvePath(WorldGenLevel l, BoundingBox c, BlockPos from, BlockPos to, RandomSource rng) {
        // The step count is the larger of the x and z distances, so each step moves at most one
        // block on either axis. From (0,0) to (20,-26) that is 26 steps and 27 cells.
        int steps = Math.max(Math.abs(to.m_123341_() - from.m_123341_()), Math.abs(to.m_123343_() - from.m_123343_()));
        // Equal endpoints would give steps 0 and a 0/0 division for t, so nothing is carved and no
        // rng draw is made.
        if (steps == 0) return;
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            // A wobble is drawn on every step, steps + 1 draws in all, but it is added to x only
            // when i is a multiple of 3. In the example above, i = 13 gives t = 0.5, x = 10 and z
            // = -13 with no wobble.
            int wob = rng.m_188503_(3) - 1;
            int x = (int) Math.round(from.m_123341_() + (to.m_123341_() - from.m_123341_()) * t) + (i % 3 == 0 ? wob : 0);
            int z = (int) Math.round(from.m_123343_() + (to.m_123343_() - from.m_123343_()) * t);
            // Each cell writes one block just below the start height and clears the block at that
            // height.
            BlockPos ground = new BlockPos(x, from.m_123342_() - 1, z);
            WorldgenBounds.clippedSet(l, c, ground, Blocks.f_152481_.m_49966_());
            WorldgenBounds.clippedSet(l, c, ground.m_7494_(), Blocks.f_50016_.m_49966_());
        }
    }

    /**
     * The given state goes at pos, and the three blocks below it get the filler block, so the
     * foundation is four blocks deep.
     */
    private void foundation(WorldGenLevel l, BoundingBox c, BlockPos pos, BlockState state) {
        WorldgenBounds.clippedSet(l, c, pos, state);
        for (int d = 1; d <= 3; d++) {
            WorldgenBounds.clippedSet(l, c, pos.m_6625_(d), Blocks.f_50546_.m_49966_());
        }
    }

    private void foundationRow(WorldGenLevel l, BoundingBox c, BlockPos start, int len, BlockState state) {
        // The cells run along the first coordinate from start, len of them.
        for (int x = 0; x < len; x++) foundation(l, c, start.m_7918_(x, 0, 0), state);
    }

    private void clearColumn(WorldGenLevel l, BoundingBox c, BlockPos floor, int height) {
        for (int y = 0; y < height; y++) {
            // y starts at 0, so the floor position itself is cleared too.
            WorldgenBounds.clippedSet(l, c, floor.m_6630_(y), Blocks.f_50016_.m_49966_());
        }
    }

    private void flatten(WorldGenLevel l, BoundingBox c, BlockPos pos) {
        // Only the block below pos is written; pos itself is left untouched.
        WorldgenBounds.clippedSet(l, c, pos.m_7495_(), Blocks.f_50546_.m_49966_());
    }

    private void axisLog(WorldGenLevel l, BoundingBox c, BlockPos pos, Direction.Axis axis) {
        flatten(l, c, pos);
        WorldgenBounds.clippedSet(l, c, pos, Blocks.f_50004_.m_49966_()
                .m_61124_(BlockStateProperties.f_61365_, axis));
    }

    private void fillSupplyChest(WorldGenLevel l, BlockPos pos, RandomSource rng, boolean richLoot) {
        // Items are written only when the block entity at pos is a ChestBlockEntity; any other
        // result falls back to burnSupplyRolls, so the draws stay aligned even when a placed block
        // holds no chest entity.
        if (l.m_7702_(pos) instanceof ChestBlockEntity chest) {
            // Five slots (0, 4, 9, 13, 17) are always filled, each count being a fixed base plus
            // one draw with its own bound.
            chest.m_6836_(0, new ItemStack(Items.f_42406_, 1 + rng.m_188503_(4)));
            chest.m_6836_(4, new ItemStack(Items.f_42000_, 3 + rng.m_188503_(6)));
            chest.m_6836_(9, new ItemStack(Items.f_42516_, 1 + rng.m_188503_(4)));
            chest.m_6836_(13, new ItemStack(Items.f_42401_, 1 + rng.m_188503_(3)));
            chest.m_6836_(17, new ItemStack(Items.f_42454_, 1 + rng.m_188503_(2)));
            // The rich branch adds slots 11 and 15 with no draw, then slots 21 and 22 with one
            // draw each; the plain branch draws one float and, below 0.35, fills slot 21 with a
            // smaller count.
            if (richLoot) {
                chest.m_6836_(11, new ItemStack(ModItems.TORN_RECIPE_PAGE.get()));
                chest.m_6836_(15, new ItemStack(Items.f_151059_));
                chest.m_6836_(21, new ItemStack(Items.f_42616_, 2 + rng.m_188503_(4)));
                chest.m_6836_(22, new ItemStack(ModItems.LABRADORITE_SHARD.get(), 1 + rng.m_188503_(2)));
            } else if (rng.m_188501_() < 0.35F) {
                chest.m_6836_(21, new ItemStack(Items.f_42616_, 1 + rng.m_188503_(2)));
            }
        } else {
            burnSupplyRolls(rng, richLoot);
        }
    }

    /** Advances the rng exactly like fillSupplyChest, for chests that are not filled. */
    private void burnSupplyRolls(RandomSource rng, boolean richLoot) {
        // These five calls use the bounds 4, 6, 4, 3, 2, matching slots 0, 4, 9, 13 and 17 in
        // fillSupplyChest.
        rng.m_188503_(4); rng.m_188503_(6); rng.m_188503_(4);
        rng.m_188503_(3); rng.m_188503_(2);
        if (richLoot) {
            // These two match the draws for slots 21 and 22 in the rich branch; slots 11 and 15
            // take no draw, so they need no call here.
            rng.m_188503_(4);
            rng.m_188503_(2);
        } else if (rng.m_188501_() < 0.35F) {
            rng.m_188503_(2);
        }
    }
}
