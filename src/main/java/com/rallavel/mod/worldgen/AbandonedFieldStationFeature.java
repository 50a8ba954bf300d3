/*
 * Builds a ruined camp around a ground point. It first checks the ground, then places a cabin with
 * filled containers, a toppled antenna, a sparse square fence, a fire pit and a footprint block.
 * Every block goes through WorldgenBounds.safeSet with the per-thread origin.
 * FieldStationFeature.surface picks each anchor, and a null result skips only that piece. All
 * steps draw from the one RandomSource in a fixed order, so reordering calls changes what a given
 * seed produces.
 */
package com.rallavel.mod.worldgen;

import com.rallavel.mod.block.FootprintBlock;
import com.rallavel.mod.item.TornPageItem;
import com.rallavel.mod.registry.ModBlocks;
import com.rallavel.mod.registry.ModItems;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/** The abandoned field station: a collapsing cabin, tipped-over antenna, broken fence and a
 *  cold fire pit. */
public class AbandonedFieldStationFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * Reset at the start of each placement, one value per worldgen thread, and passed to every
     * safeSet call, so the build helpers must only run after m_142674_ has set it.
     */
    private final ThreadLocal<BlockPos> featureOrigin = new ThreadLocal<>();

    public AbandonedFieldStationFeature(Codec<NoneFeatureConfiguration> codec) { super(codec); }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        featureOrigin.set(context.m_159777_());
        RandomSource random = context.m_225041_();

        BlockPos center = FieldStationFeature.surface(level, context.m_159777_());
        // Returning false here, or on the height-spread test below, leaves the world untouched,
        // because no block has been set yet.
        if (center == null) return false;
        // allow slightly uneven ground - the station tolerates modest slopes
        if (FieldStationFeature.heightSpread(level, center, 10) > 4) return false;

        // The cabin, antenna and fence draw from the random source in this order, before the fire
        // pit and footprint are placed.
        buildRuinedCabin(level, center.m_7918_(-4, 0, -3), random);
        buildFallenAntenna(level, center.m_7918_(5, 0, 3), random);
        buildBrokenFence(level, center, random);

        // cold fire pit
        BlockPos fire = FieldStationFeature.surface(level, center.m_7918_(-1, 0, 5));
        // The fire pit and footprint each get their own surface lookup, so a null result drops
        // only that prop.
        if (fire != null) {
            WorldgenBounds.safeSet(level, featureOrigin.get(),fire, Blocks.f_50683_.m_49966_().m_61124_(BlockStateProperties.f_61443_, false));
        }

        // a large footprint near the camp
        BlockPos print = FieldStationFeature.surface(level, center.m_7918_(3, 0, 6));
        // The footprint is only placed where m_60795_ holds for the existing state, so it never
        // replaces whatever already sits at that spot.
        if (print != null && level.m_8055_(print).m_60795_()) {
            WorldgenBounds.safeSet(level, featureOrigin.get(),print, ModBlocks.BIGFOOT_FOOTPRINT.get().m_49966_()
                    .m_61124_(FootprintBlock.COLOR, 4)
                    .m_61124_(FootprintBlock.AGE_CLASS, 3));
        }
        return true;
    }

    private void buildRuinedCabin(WorldGenLevel level, BlockPos corner, RandomSource random) {
        // The cabin is anchored by its centre cell (the caller's -4, 0, -3 undone by 4, 0, 3). The
        // corner is then rebuilt from the surface found there, so the whole 9×7 layout follows
        // that one height.
        BlockPos base = FieldStationFeature.surface(level, corner.m_7918_(4, 0, 3));
        if (base == null) return;
        corner = base.m_7918_(-4, 0, -3);

        // rotting board floor, partly overgrown
        for (int x = 0; x < 9; x++) {
            for (int z = 0; z < 7; z++) {
                // The roll splits 55% / 20% / 10% among the three floor states. The remaining 15%
                // of cells are skipped by the guard below, leaving gaps.
                float roll = random.m_188501_();
                // Example: a roll of 0.60 falls in the 0.55–0.75 band and picks the second state.
                // A roll of 0.90 reaches the last branch, but the guard below then places nothing.
                BlockState floor = roll < 0.55F ? Blocks.f_50741_.m_49966_()
                        : roll < 0.75F ? Blocks.f_152544_.m_49966_()
                        : roll < 0.85F ? Blocks.f_50599_.m_49966_()
                        : level.m_8055_(corner.m_7918_(x, -1, z));
                if (roll < 0.85F) WorldgenBounds.safeSet(level, featureOrigin.get(),corner.m_7918_(x, 0, z), floor);
            }
        }

        // partial walls at varying heights - collapsing, lower toward the south
        for (int x = 0; x < 9; x++) {
            for (int z = 0; z < 7; z++) {
                boolean edge = x == 0 || x == 8 || z == 0 || z == 6;
                if (!edge) continue;
                boolean cornerPost = (x == 0 || x == 8) && (z == 0 || z == 6);
                // Example heights: the z=0 row gets 2 or 3. Rows z=1 and z=2 give 2 + {0,1} −
                // {0,1}, so 1 to 3. Row z=3 gives 0 to 2. Row z=6 works out to −1..1, clamped to 0
                // or 1, which leaves the back wall lowest.
                int height = (z == 0) ? 2 + random.m_188503_(2)            // front wall, two or three tall
                        : Math.max(0, 2 - (z / 3) + random.m_188503_(2) - (random.m_188501_() < 0.3F ? 1 : 0));
                for (int y = 1; y <= height; y++) {
                    // Corner posts always use the first state. Other wall cells draw a new float
                    // per block, so each course can mix the two states.
                    BlockState wall = cornerPost ? Blocks.f_50000_.m_49966_()
                            : random.m_188501_() < 0.25F ? Blocks.f_50079_.m_49966_()
                            : Blocks.f_50741_.m_49966_();
                    WorldgenBounds.safeSet(level, featureOrigin.get(),corner.m_7918_(x, y, z), wall);
                }
            }
        }

        // cobwebs in the corners
        for (BlockPos webSpot : new BlockPos[]{corner.m_7918_(1, 1, 1), corner.m_7918_(7, 1, 1), corner.m_7918_(1, 2, 1)}) {
            // Each of the three spots rolls its own 70% chance and is still skipped if the
            // m_60795_ check fails, for instance where a wall block was placed.
            if (random.m_188501_() < 0.7F && level.m_8055_(webSpot).m_60795_()) {
                WorldgenBounds.safeSet(level, featureOrigin.get(),webSpot, Blocks.f_50033_.m_49966_());
            }
        }

        // the chest - batteries and torn pages
        BlockPos chestPos = corner.m_7918_(6, 1, 2);
        WorldgenBounds.safeSet(level, featureOrigin.get(),chestPos, Blocks.f_50087_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));
        // The inventory is only filled when the position really holds a ChestBlockEntity after
        // safeSet. Otherwise every loot roll below is skipped.
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            // pageCount is 3 or 4, which never exceeds the four entries in slots, and pages holds
            // distinct values 0–5, so no page repeats within the chest.
            int pageCount = 3 + random.m_188503_(2);
            int[] pages = shuffledPages(random);
            // These page slots are separate from slots 0, 11, 17, 24 and 26 used below, so no item
            // overwrites another.
            int[] slots = {3, 8, 13, 21};
            for (int i = 0; i < pageCount; i++) chest.m_6836_(slots[i], TornPageItem.of(pages[i]));
            chest.m_6836_(0, new ItemStack(ModItems.DEPLETED_BATTERY.get(), 2 + random.m_188503_(3)));
            chest.m_6836_(17, new ItemStack(ModItems.DEPLETED_BATTERY.get(), 1 + random.m_188503_(2)));
            if (random.m_188501_() < 0.3F) chest.m_6836_(24, new ItemStack(ModItems.BATTERY.get()));
            if (random.m_188501_() < 0.2F) chest.m_6836_(26, new ItemStack(Items.f_42517_));
            if (random.m_188501_() < 0.2F) chest.m_6836_(11, new ItemStack(ModItems.TORN_RECIPE_PAGE.get()));
        }

        // a barrel with an old supply
        WorldgenBounds.safeSet(level, featureOrigin.get(),corner.m_7918_(2, 1, 4), Blocks.f_50618_.m_49966_().m_61124_(BlockStateProperties.f_61372_, Direction.EAST));
        if (level.m_7702_(corner.m_7918_(2, 1, 4)) instanceof BarrelBlockEntity barrel) {
            // This is a new shuffle whose first entry is one page index from 0 to 5, drawn
            // independently of the chest, so it may match a page already in the chest.
            barrel.m_6836_(4, TornPageItem.of(shuffledPages(random)[0]));
            barrel.m_6836_(11, new ItemStack(ModItems.DEPLETED_BATTERY.get()));
        }

        // a seat facing south
        WorldgenBounds.safeSet(level, featureOrigin.get(),corner.m_7918_(5, 1, 4), Blocks.f_50269_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));

        // vines along the back wall, on its north face, so each clings to the wall south of it
        for (int x = 1; x < 8; x += 2) {
            // x runs 1, 3, 5, 7, which gives four vine candidates. Each is placed only if m_60795_
            // holds there.
            BlockPos vinePos = corner.m_7918_(x, 1, -1);
            if (level.m_8055_(vinePos).m_60795_()) {
                WorldgenBounds.safeSet(level, featureOrigin.get(),vinePos, Blocks.f_50191_.m_49966_().m_61124_(BlockStateProperties.f_61370_, true));
            }
        }
    }

    /**
     * The antenna base and each toppled piece use their own surface lookups. A null for the base
     * cancels the whole antenna, while a null for a piece skips only that piece.
     */
    private void buildFallenAntenna(WorldGenLevel level, BlockPos basePos, RandomSource random) {
        BlockPos base = FieldStationFeature.surface(level, basePos);
        if (base == null) return;
        // stone base foundation
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                WorldgenBounds.safeSet(level, featureOrigin.get(),base.m_7918_(x, 0, z).m_7495_(),
                        random.m_188501_() < 0.5F ? Blocks.f_50079_.m_49966_() : Blocks.f_50652_.m_49966_());
            }
        }
        // vertical section start
        WorldgenBounds.safeSet(level, featureOrigin.get(),base, Blocks.f_50479_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(),base.m_7494_(), Blocks.f_50479_.m_49966_());
        // the tipped-over part lying along the ground
        for (int i = 2; i <= 7; i++) {
            // i runs 2 to 7, which gives six pieces laid along negative x. The pieces at i=3 and
            // i=6 (i % 3 == 0) use the alternate block.
            BlockPos piece = FieldStationFeature.surface(level, base.m_7918_(-i, 0, 0));
            if (piece == null) continue;
            if (level.m_8055_(piece).m_60795_()) {
                WorldgenBounds.safeSet(level, featureOrigin.get(),piece, i % 3 == 0
                        ? Blocks.f_50183_.m_49966_() : Blocks.f_50479_.m_49966_());
            }
        }
    }

    private void buildBrokenFence(WorldGenLevel level, BlockPos center, RandomSource random) {
        // With r=9 the loop covers a 19×19 square, of which only the 72 border cells pass the edge
        // test.
        int r = 9;
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {
                boolean edge = Math.abs(x) == r || Math.abs(z) == r;
                // The float is drawn for every border cell before the parity test, so about 35% of
                // border cells survive this line.
                if (!edge || random.m_188501_() < 0.65F) continue;   // sparse - most of the post line rotted away
                // Java's % keeps the sign, so an odd negative sum gives −1 and is still rejected.
                // Example: x=−9, z=−8 gives −17 % 2 = −1, which is skipped. This keeps posts to
                // every other cell along each side.
                if ((x + z) % 2 != 0) continue;
                BlockPos post = FieldStationFeature.surface(level, center.m_7918_(x, 0, z));
                if (post == null) continue;
                WorldgenBounds.safeSet(level, featureOrigin.get(),post, random.m_188501_() < 0.2F
                        ? Blocks.f_50275_.m_49966_() : Blocks.f_50479_.m_49966_());
            }
        }
    }

    /**
     * A Fisher–Yates shuffle of page indices 0–5. Example: at i=5, j is drawn from 0..5 and
     * swapped in, then i=4 draws from 0..4, and so on. Each call returns a new array.
     */
    private static int[] shuffledPages(RandomSource random) {
        int[] pages = {0, 1, 2, 3, 4, 5};
        for (int i = pages.length - 1; i > 0; i--) {
            int j = random.m_188503_(i + 1);
            int tmp = pages[i]; pages[i] = pages[j]; pages[j] = tmp;
        }
        return pages;
    }
}
