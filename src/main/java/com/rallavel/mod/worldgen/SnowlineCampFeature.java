/*
 * Places a surface camp during world generation. place() stores the origin in a per-thread field
 * and finds the surface at the origin, failing when there is none. It then snaps each part (two
 * tents, a row of log columns, a ringed campfire, a stocked chest, a lantern post) to the surface
 * of its own column. Every block is written through WorldgenBounds.safeSet with that stored
 * origin. A part whose column has no usable surface is skipped on its own. Last, an agent entity
 * is created near the centre, anchored to it, and added through WorldgenBounds.safeAdd.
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * The Snowline Camp: Agent N's outpost — two canvas tents, a log windbreak, a lit
 * campfire, a cache chest with supplies and Agent N's journals, a lantern post, and
 * Agent N anchored to the camp centre.
 */
public class SnowlineCampFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * Holds the origin of the placement running on this thread. place() sets it first, and
     * buildTent, spawnAgent and every safeSet call read it, so the helpers must only run inside
     * place(). Being a ThreadLocal, concurrent placements on different threads each see their own
     * origin.
     */
    private final ThreadLocal<BlockPos> featureOrigin = new ThreadLocal<>();

    public SnowlineCampFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        WorldGenLevel level = ctx.m_159774_();
        // This must be set before any helper runs, because each WorldgenBounds call below passes
        // this value.
        this.featureOrigin.set(ctx.m_159777_());
        RandomSource rng = ctx.m_225041_();

        // The centre is the first position above the surface at the origin. If that column is too
        // close to the world floor, the feature fails before writing anything.
        BlockPos center = surfaceLenient(level, ctx.m_159777_());
        if (center == null) return false;

        // --- Two tent shells (5x4, open ends) ---
        BlockPos t1 = surfaceLenient(level, center.m_7918_(-7, 0, -3));
        // Each tent corner is snapped to its own column's surface, so the tents may sit at
        // different heights. A null surface skips just that tent.
        if (t1 != null) buildTent(level, t1);
        BlockPos t2 = surfaceLenient(level, center.m_7918_(4, 0, -5));
        if (t2 != null) buildTent(level, t2);

        // --- Log windbreak along z = -8, raised every third block ---
        for (int dx = -8; dx <= 7; dx++) {
            // A column without a usable surface simply leaves a gap in the row.
            BlockPos trunk = surfaceLenient(level, center.m_7918_(dx, 0, -8));
            if (trunk == null) continue;
            WorldgenBounds.safeSet(level, featureOrigin.get(), trunk, Blocks.f_50000_.m_49966_()
                .m_61124_(BlockStateProperties.f_61365_, Direction.Axis.X));
            // Sixteen columns run from dx -8 to 7. Five of them are raised a block: dx = -6, -3,
            // 0, 3, 6. Using the absolute value keeps the pattern symmetric about the centre.
            if (Math.abs(dx) % 3 == 0) {
                WorldgenBounds.safeSet(level, featureOrigin.get(), trunk.m_7494_(), Blocks.f_50000_.m_49966_()
                    .m_61124_(BlockStateProperties.f_61365_, Direction.Axis.X));
            }
        }

        // --- Lit campfire with a block on each horizontal side ---
        WorldgenBounds.safeSet(level, featureOrigin.get(), center, Blocks.f_50683_.m_49966_()
            .m_61124_(BlockStateProperties.f_61443_, true));
        // These four neighbours stay at the centre's height and do not follow the terrain, unlike
        // the other parts.
        for (Direction d : Direction.Plane.HORIZONTAL) {
            WorldgenBounds.safeSet(level, featureOrigin.get(), center.m_121945_(d), Blocks.f_50409_.m_49966_());
        }

        // --- Cache chest with supplies + journals ---
        BlockPos cache = surfaceLenient(level, center.m_7918_(2, 0, 3));
        if (cache != null) {
            WorldgenBounds.safeSet(level, featureOrigin.get(), cache, Blocks.f_50087_.m_49966_());
            // The chest is filled only if a chest block entity is present after the set; otherwise
            // the cache stays empty without error.
            if (level.m_7702_(cache) instanceof ChestBlockEntity chest) {
                chest.m_6836_(3, journal("FIELD NOTES!!! - N", "Agent N",
                    "DAY ONE. They gave me my OWN SITE. Okay technically Agent T said it is a 'listening post' "
                    + "and I am 'to observe and report ONLY' but STILL. MY OWN SITE.\n\n"
                    + "It is very cold. I don't even care.",
                    "DAY THREE. TRACKS. ACTUAL TRACKS. Right past the windbreak, big as my HEAD. "
                    + "I measured them TWICE and photographed them FOUR TIMES.\n\n"
                    + "Radioed T. She said 'good, log it.' GOOD, LOG IT?? These are the best tracks "
                    + "anyone has ever seen!!\n\n- N"));
                chest.m_6836_(5, journal("Field Notes vol. 2 - N", "Agent N",
                    "DAY SIX. Heard knocking after dark. Two knocks, then three. J says don't knock back "
                    + "without clearance. I did NOT knock back.\n\nI really really wanted to knock back.",
                    "DAY SEVEN. Something walked the ridge at dawn. Tall. It stopped. It LOOKED AT THE CAMP. "
                    + "I wrote it all down with times like T taught me.\n\nThis is the best job in the entire world.\n\n- N"));
                // nextInt(bound) returns 0 to bound-1. So slot 0 gets 2 to 4 items, slot 4 gets 4
                // to 8, slot 9 gets 3 to 6 and slot 17 gets 1 to 2, while slots 3, 5 and 7 hold
                // fixed items.
                chest.m_6836_(0, new ItemStack(Items.f_42406_, 2 + rng.m_188503_(3)));
                chest.m_6836_(4, new ItemStack(Items.f_42000_, 4 + rng.m_188503_(5)));
                chest.m_6836_(9, new ItemStack(Items.f_42516_, 3 + rng.m_188503_(4)));
                chest.m_6836_(17, new ItemStack(Items.f_42454_, 1 + rng.m_188503_(2)));
                chest.m_6836_(7, new ItemStack(ModItems.TAPE_L_WARNING.get()));
            }
        }

        // --- Post topped with a lantern ---
        BlockPos spar = surfaceLenient(level, center.m_7918_(-4, 0, 3));
        if (spar != null) {
            // The post stands on the surface and the lantern sits directly on top of it.
            WorldgenBounds.safeSet(level, featureOrigin.get(), spar, Blocks.f_50479_.m_49966_());
            WorldgenBounds.safeSet(level, featureOrigin.get(), spar.m_7494_(), Blocks.f_50681_.m_49966_());
        }

        // --- Agent N, anchored to the camp centre ---
        spawnAgent(level, ModEntities.AGENT_N.get(), center.m_7918_(-2, 0, 1), center);
        return true;
    }

    /**
     * Builds a tent 5 blocks along x and 4 along z, with corner as its north-west base. Each z row
     * gets a floor one block below, three layers cleared to air, then an A-shaped wool
     * cross-section: x=0 and 4 on layer 0, x=1 and 3 on layer 1, x=2 on layer 2. No wall is placed
     * at z=-1 or z=4, so both ends stay open.
     */
    private void buildTent(WorldGenLevel level, BlockPos corner) {
        BlockState wool = Blocks.f_50041_.m_49966_(); // white wool canvas
        for (int dz = 0; dz < 4; dz++) {
            for (int dx = 0; dx < 5; dx++) {
                WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(dx, -1, dz), Blocks.f_50546_.m_49966_());
                for (int dy = 0; dy < 3; dy++) {
                    // Each row is cleared before its wool is set, so the later walls are not
                    // overwritten by air.
                    WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(dx, dy, dz), Blocks.f_50016_.m_49966_());
                }
            }
            // canvas walls with open north/south ends
            WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(0, 0, dz), wool);
            WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(4, 0, dz), wool);
            WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(1, 1, dz), wool);
            WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(3, 1, dz), wool);
            WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(2, 2, dz), wool);
        }
        // furnishing at the back + a lantern
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(2, 0, 3), Blocks.f_50350_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(2, 0, 2), Blocks.f_50681_.m_49966_());
    }

    private <T extends AgentEntity> void spawnAgent(WorldGenLevel level, EntityType<T> type, BlockPos near, BlockPos anchor) {
        // This uses the stricter surface lookup. When it rejects the column, the raw near position
        // is used; its y is the centre's height, because near is offset from center with dy 0.
        BlockPos pos = surface(level, near);
        if (pos == null) pos = near;
        T agent = type.m_20615_(level.m_6018_());
        // If entity creation yields null, no agent is spawned and placement still succeeds.
        if (agent == null) return;
        // Adding 0.5 to x and z puts the entity in the middle of the block; yaw and pitch are
        // zero.
        agent.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0f, 0f);
        agent.setStationAnchor(anchor);
        WorldgenBounds.safeAdd(level, featureOrigin.get(), agent);
    }

    /**
     * Returns the WORLD_SURFACE_WG top of the column, the first position above its highest non-air
     * block during generation. Returns null when that height is within two blocks of the minimum
     * build height: with a minimum of -64, a height of -62 or lower gives null.
     */
    private static BlockPos surfaceLenient(WorldGenLevel level, BlockPos pos) {
        int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, pos.m_123341_(), pos.m_123343_());
        if (y <= level.m_141937_() + 2) return null;
        return new BlockPos(pos.m_123341_(), y, pos.m_123343_());
    }

    /**
     * Applies the same floor check as surfaceLenient. It also returns null when the block just
     * below the surface passes the state test on the next-but-one line.
     */
    private static BlockPos surface(WorldGenLevel level, BlockPos pos) {
        int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, pos.m_123341_(), pos.m_123343_());
        if (y <= level.m_141937_() + 2) return null;
        BlockPos surf = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
        if (level.m_8055_(surf.m_7495_()).m_278721_()) return null;
        return surf;
    }

    private static int heightSpread(WorldGenLevel level, BlockPos center, int radius) {
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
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

    /**
     * Builds a written book by writing the title, author and a pages list into the stack's tag.
     * Each page string is wrapped in a literal text component and stored in its JSON form; passing
     * no pages leaves an empty list.
     */
    private static ItemStack journal(String title, String author, String... pages) {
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
