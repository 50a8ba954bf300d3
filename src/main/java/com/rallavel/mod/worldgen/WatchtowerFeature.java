package com.rallavel.mod.worldgen;

import com.rallavel.mod.registry.ModItems;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * A four-leg lookout tower: braced legs, a ladder climb, a railed deck, and a cab
 * with a roof, a hanging lantern and a stocked chest. Skipped on uneven ground.
 */
public class WatchtowerFeature extends Feature<NoneFeatureConfiguration> {

    private final ThreadLocal<BlockPos> regionCenter = new ThreadLocal<>(); // set at the start of each place() call, per thread

    public WatchtowerFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    /** True if pos lies within ±15 blocks of regionCenter on X and Z. */
    private boolean inRegion(BlockPos pos) {
        return Math.abs(pos.m_123341_() - regionCenter.get().m_123341_()) <= 15
                && Math.abs(pos.m_123343_() - regionCenter.get().m_123343_()) <= 15;
    }

    /** Set only blocks that fall inside the region. */
    private void safeSet(WorldGenLevel level, BlockPos pos, BlockState state) {
        if (inRegion(pos)) level.m_7731_(pos, state, 2);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        WorldGenLevel level = ctx.m_159774_();
        RandomSource rng = ctx.m_225041_();
        // This must be set before any safeSet or inRegion call, since both measure against it.
        this.regionCenter.set(ctx.m_159777_());

        // The region centre is the raw origin, while building starts from its surface. Both share
        // X and Z, so the ±3 tower sits well inside the ±15 region.
        BlockPos base = FieldStationFeature.surface(level, ctx.m_159777_());
        if (base == null) return false;
        // Flatness gate: skip on slopes
        if (FieldStationFeature.heightSpread(level, base, 4) > 3) return false;

        // The deck is set at legHeight, so it rests directly on the top leg block (legs fill
        // 0..legHeight-1).
        int legHeight = 8 + rng.m_188503_(3);
        buildLegs(level, base, legHeight);
        int deckY = legHeight;
        buildDeck(level, base, deckY);
        // The ladder comes after the deck, so its top rung stays in the deck under the hatch gap.
        buildLadder(level, base, legHeight);
        buildCab(level, base, deckY, rng);
        return true;
    }

    private void buildLegs(WorldGenLevel level, BlockPos base, int legHeight) {
        // four corners
        int[][] corners = {{-2, -2}, {2, -2}, {-2, 2}, {2, 2}};
        for (int[] c : corners) {
            BlockPos foot = base.m_7918_(c[0], 0, c[1]);
            // plant down to first solid block (cap 4)
            BlockPos below = foot.m_7495_();
            int guard = 0;
            // The guard increments only after both other checks pass. At most 4 extension blocks
            // go under each foot, so deep gaps leave the leg hanging.
            while (inRegion(below) && !level.m_8055_(below).m_280296_() && guard++ < 4) {
                safeSet(level, below, Blocks.f_50000_.m_49966_());
                below = below.m_7495_();
            }
            for (int y = 0; y < legHeight; y++) {
                safeSet(level, foot.m_6630_(y), Blocks.f_50000_.m_49966_());
            }
        }
        // cross-bracing at mid-height
        int braceY = legHeight / 2;
        // The brace height is legHeight / 2: 8 or 9 gives 4, and 10 gives 5. The braces span i =
        // -1..1 between legs at ±2.
        for (int i = -1; i <= 1; i++) {
            safeSet(level, base.m_7918_(i, braceY, -2), Blocks.f_50479_.m_49966_());
            safeSet(level, base.m_7918_(i, braceY, 2), Blocks.f_50479_.m_49966_());
            safeSet(level, base.m_7918_(-2, braceY, i), Blocks.f_50479_.m_49966_());
            safeSet(level, base.m_7918_(2, braceY, i), Blocks.f_50479_.m_49966_());
        }
    }

    private void buildLadder(WorldGenLevel level, BlockPos base, int legHeight) {
        // Ladder on the north side, from ground to deck, each rung with a backing block.
        for (int y = 0; y <= legHeight; y++) {
            // The rungs run y = 0..legHeight inclusive. Each backing block sits at z = -2, with
            // the rung north of it at z = -3.
            BlockPos backing = base.m_7918_(0, y, -2);
            safeSet(level, backing, Blocks.f_50741_.m_49966_());
            safeSet(level, backing.m_121945_(Direction.NORTH),
                    Blocks.f_50155_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
        }
    }

    private void buildDeck(WorldGenLevel level, BlockPos base, int deckY) {
        for (int x = -3; x <= 3; x++)
            for (int z = -3; z <= 3; z++)
                safeSet(level, base.m_7918_(x, deckY, z), Blocks.f_50741_.m_49966_());
        // railings with a ladder-hatch gap at the north edge
        for (int i = -3; i <= 3; i++) {
            // Skipping i == 0 leaves the hatch gap in the north railing.
            if (i != 0) safeSet(level, base.m_7918_(i, deckY + 1, -3), Blocks.f_50479_.m_49966_());
            safeSet(level, base.m_7918_(i, deckY + 1, 3), Blocks.f_50479_.m_49966_());
            safeSet(level, base.m_7918_(-3, deckY + 1, i), Blocks.f_50479_.m_49966_());
            safeSet(level, base.m_7918_(3, deckY + 1, i), Blocks.f_50479_.m_49966_());
        }
    }

    private void buildCab(WorldGenLevel level, BlockPos base, int deckY, RandomSource rng) {
        // The cab floor level is the railing level. The cab walls at ±2 stand inside the railings
        // at ±3.
        int floorY = deckY + 1;
        // 5x5 cab, three high: corner posts, a window row in the middle, hollow inside
        for (int y = 0; y < 3; y++) {
            for (int x = -2; x <= 2; x++) {
                for (int z = -2; z <= 2; z++) {
                    // Interior cells are cleared, and wall cells split into corners, the y == 1
                    // window row, and plain wall.
                    boolean wall = Math.abs(x) == 2 || Math.abs(z) == 2;
                    BlockPos p = base.m_7918_(x, floorY + y, z);
                    if (!wall) {
                        safeSet(level, p, Blocks.f_50016_.m_49966_());
                        continue;
                    }
                    boolean corner = Math.abs(x) == 2 && Math.abs(z) == 2;
                    if (corner) safeSet(level, p, Blocks.f_50000_.m_49966_());
                    else if (y == 1) safeSet(level, p, Blocks.f_50185_.m_49966_()); // window row
                    else safeSet(level, p, Blocks.f_50741_.m_49966_());
                }
            }
        }
        // north wall door gap
        safeSet(level, base.m_7918_(0, floorY, -2), Blocks.f_50016_.m_49966_());
        // roof
        for (int x = -3; x <= 3; x++)
            for (int z = -3; z <= 3; z++)
                safeSet(level, base.m_7918_(x, floorY + 3, z), Blocks.f_50399_.m_49966_());
        // hanging lantern under the roof
        safeSet(level, base.m_7918_(0, floorY + 2, 0), Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true));
        // furnishings
        safeSet(level, base.m_7918_(-1, floorY, 1), Blocks.f_50335_.m_49966_());
        // The door gap is placed after the wall loop so the loop does not overwrite it. The roof
        // covers the full 7x7 up to the railings.
        safeSet(level, base.m_7918_(-1, floorY + 1, 1), Blocks.f_50348_.m_49966_());
        // north-facing chest + campfire
        BlockPos chestPos = base.m_7918_(1, floorY, 1);
        safeSet(level, chestPos, Blocks.f_50087_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
        // The inRegion check mirrors safeSet. Outside the region no chest was placed, so the block
        // entity there must not be filled.
        if (inRegion(chestPos) && level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            fillChest(chest, rng);
        }
        safeSet(level, base.m_7918_(2, floorY, -2).m_121945_(Direction.SOUTH), Blocks.f_50683_.m_49966_());
    }

    /**
     * The slots 1, 4, 7, 10, 13 and 16 never collide. The last two items are rolled independently,
     * against 0.35 and 0.25.
     */
    private void fillChest(ChestBlockEntity chest, RandomSource rng) {
        chest.m_6836_(1, new ItemStack(ModItems.BATTERY.get(), 1 + rng.m_188503_(3)));
        chest.m_6836_(4, new ItemStack(ModItems.PLASTER_OF_PARIS.get(), 1 + rng.m_188503_(2)));
        chest.m_6836_(7, new ItemStack(Items.f_42406_, 2 + rng.m_188503_(4)));
        chest.m_6836_(10, new ItemStack(Items.f_42516_, 1 + rng.m_188503_(3)));
        if (rng.m_188501_() < 0.35f) chest.m_6836_(13, new ItemStack(ModItems.CCC_PATCH.get()));
        if (rng.m_188501_() < 0.25f) chest.m_6836_(16, new ItemStack(Items.f_151059_));
    }
}
