package com.rallavel.mod.worldgen;

import com.rallavel.mod.entity.AgentEntity;
import com.rallavel.mod.registry.ModEntities;
import com.rallavel.mod.registry.ModItems;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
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
 * A small outpost: a plank dock, a little shed behind it, and a Field Agent
 * anchored to the spot.
 */
public class DockOutpostFeature extends Feature<NoneFeatureConfiguration> {

    public DockOutpostFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    /**
     * Set at the start of each placement, one value per worldgen thread, and passed by every helper
     * to safeSet as the bounds reference, so no helper may run before it is assigned.
     */
    private final ThreadLocal<BlockPos> featureOrigin = new ThreadLocal<>();

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        WorldGenLevel level = ctx.m_159774_();
        featureOrigin.set(ctx.m_159777_());
        RandomSource random = ctx.m_225041_();
        // Null when the column is within two blocks of the world bottom; the whole outpost is then
        // skipped and false is returned.
        BlockPos center = surfaceLenient(level, ctx.m_159777_());
        if (center == null) return false;

        // Shed behind the center (-Z), dock running out in front (+Z).
        BlockPos shed = surfaceLenient(level, center.m_7918_(-4, 0, -6));
        if (shed != null) buildShed(level, shed, random);
        // The dock starts one block in front (+Z) of the center.
        buildDock(level, center.m_7918_(0, 0, 1));

        // Lit block beside the shed.
        WorldgenBounds.safeSet(level, featureOrigin.get(), center.m_7918_(3, 0, -3),
            Blocks.f_50683_.m_49966_().m_61124_(BlockStateProperties.f_61443_, true));

        // Small stack of containers next to it.
        WorldgenBounds.safeSet(level, featureOrigin.get(), center.m_7918_(4, 0, -2), Blocks.f_50618_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), center.m_7918_(4, 0, -3),
            Blocks.f_50618_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), center.m_7918_(4, 1, -3),
            Blocks.f_50618_.m_49966_());
        // The agent stands one block behind and one block left of the center, in front of the
        // shed's wall beside its door, and is anchored to the center.
        spawnAgent(level, ModEntities.FIELD_AGENT.get(),
            center.m_7918_(-1, 0, -1), center);
        return true;
    }

    private void buildShed(WorldGenLevel level, BlockPos corner, RandomSource random) {
        BlockState wall = Blocks.f_50741_.m_49966_();
        // Footprint is 6 x 5 (x 0..5, z 0..4). The floor is at y-1, so corner's own y is the first
        // interior layer.
        for (int x = 0; x < 6; x++)
            for (int z = 0; z < 5; z++) {
                // Floor, cleared interior, and supports down to solid ground (at most 6).
                BlockPos fp = corner.m_7918_(x, -1, z);
                WorldgenBounds.safeSet(level, featureOrigin.get(), fp, Blocks.f_50741_.m_49966_());
                for (int y = 0; y < 4; y++)
                    WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(x, y, z), Blocks.f_50016_.m_49966_());
                BlockPos below = fp.m_7495_();
                int guard = 0;
                // guard is post-incremented and only checked while the block is not solid, so at
                // most 6 supports are placed under each floor cell.
                while (!level.m_8055_(below).m_280296_() && guard++ < 6) {
                    WorldgenBounds.safeSet(level, featureOrigin.get(), below, Blocks.f_50546_.m_49966_());
                    below = below.m_7495_();
                }
            }
        // walls, 3 high, with logs at the corners
        for (int y = 0; y < 3; y++)
            for (int x = 0; x < 6; x++)
                for (int z = 0; z < 5; z++) {
                    // Only the perimeter gets walls; the interior stays as cleared by the first
                    // pass.
                    boolean edge = x == 0 || x == 5 || z == 0 || z == 4;
                    if (!edge) continue;
                    boolean log = (x == 0 || x == 5) && (z == 0 || z == 4);
                    WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(x, y, z),
                        log ? Blocks.f_50000_.m_49966_() : wall);
                }
        // Sized to the 6 x 5 footprint and the 3-high walls.
        WorldgenBounds.buildGableRoof(level, featureOrigin.get(), corner, 6, 5, 3,
            Blocks.f_50269_, Blocks.f_50399_);
        // gable-end walls
        WorldgenBounds.closeGableEnd(level, featureOrigin.get(), corner, 0, 5, 3, wall);
        WorldgenBounds.closeGableEnd(level, featureOrigin.get(), corner, 5, 5, 3, wall);
        // door (front = south wall, +Z)
        BlockPos door = corner.m_7918_(2, 0, 4);
        // The door opening must be cleared after the walls, or the wall pass would fill it again.
        WorldgenBounds.safeSet(level, featureOrigin.get(), door, Blocks.f_50016_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), door.m_7494_(), Blocks.f_50016_.m_49966_());
        // hanging light inside + furnishings
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(1, 2, 2),
            Blocks.f_50681_.m_49966_()
                .m_61124_(BlockStateProperties.f_61435_, true));
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(1, 0, 1), Blocks.f_50618_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(4, 0, 1), Blocks.f_50091_.m_49966_());
        // Loot chest: the manifest journal, supplies and a tape.
        BlockPos chestPos = corner.m_7918_(4, 0, 3);
        WorldgenBounds.safeSet(level, featureOrigin.get(), chestPos, Blocks.f_50087_.m_49966_());
        // The chest is filled only if its block entity exists. If the chest was not placed, no
        // loot is added.
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            // Fixed slot indices, all within a single chest's 27 slots (0-26).
            chest.m_6836_(13, journal("Shipping Manifest - annotated", "unsigned",
                "Inbound, week 9: plaster (4 crates), film (2), batteries (6), coffee (NOT ENOUGH).\n\nOutbound: sample cases to T's outpost. She signs for everything twice now. New protocol, she says.",
                "Whoever keeps drawing footprints on the manifests - the office thinks it's funny, I think it's funny, T does not think it's funny.\n\nStop it before she visits.\n\n(keep drawing them)"));
            // Counts use 2 + nextInt(n): nextInt(4) gives 2-5 items, nextInt(3) gives 2-4.
            chest.m_6836_(0, new ItemStack(Items.f_42526_, 2 + random.m_188503_(4)));
            chest.m_6836_(4, new ItemStack(Items.f_42523_));
            chest.m_6836_(9, new ItemStack(Items.f_42401_, 2 + random.m_188503_(4)));
            chest.m_6836_(17, new ItemStack(Items.f_42516_, 2 + random.m_188503_(3)));
            chest.m_6836_(7, new ItemStack(ModItems.TAPE_L_RADIO_TO_BASE.get()));
            // Added half the time, with 1-2 items.
            if (random.m_188499_()) chest.m_6836_(21, new ItemStack(Items.f_42616_, 1 + random.m_188503_(2)));
        }
    }

    private void buildDock(WorldGenLevel level, BlockPos start) {
        // Deck runs +Z: 9 long, 3 wide, stilts on the outer columns every third row.
        int y = start.m_123342_();
        // Nine rows (i 0..8) of three planks (dx -1..1). The deck sits at y-1, so start's y is
        // walking level.
        for (int i = 0; i < 9; i++) {
            for (int dx = -1; dx <= 1; dx++) {
                BlockPos plank = new BlockPos(start.m_123341_() + dx, y - 1, start.m_123343_() + i);
                WorldgenBounds.safeSet(level, featureOrigin.get(), plank, Blocks.f_50741_.m_49966_());
                // Stilts go only under the outer columns of rows 0, 3 and 6.
                if (i % 3 == 0 && dx != 0) {
                    // stilts reach down to solid ground, at most 8 blocks
                    BlockPos below = plank.m_7495_();
                    int guard = 0;
                    // Post-increment guard: at most 8 blocks per stilt.
                    while (!level.m_8055_(below).m_280296_() && guard++ < 8) {
                        WorldgenBounds.safeSet(level, featureOrigin.get(), below, Blocks.f_50000_.m_49966_());
                        below = below.m_7495_();
                    }
                }
            }
        }
        // posts at the far end, with a light on one of them
        WorldgenBounds.safeSet(level, featureOrigin.get(), new BlockPos(start.m_123341_() - 1, y, start.m_123343_() + 8), Blocks.f_50479_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), new BlockPos(start.m_123341_() + 1, y, start.m_123343_() + 8), Blocks.f_50479_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), new BlockPos(start.m_123341_() + 1, y + 1, start.m_123343_() + 8), Blocks.f_50681_.m_49966_());
    }

    private <T extends AgentEntity> void spawnAgent(
            WorldGenLevel level, EntityType<T> type, BlockPos near, BlockPos anchor) {
        BlockPos spot = surface(level, near);
        // If the spot is too low or over liquid, the agent uses near's own position unchanged.
        if (spot == null) spot = near;
        T agent = type.m_20615_(level.m_6018_());
        // If create yields no entity, no agent is added and the rest of the outpost stays.
        if (agent == null) return;
        // The +0.5 offsets put the agent at the middle of the block.
        agent.m_7678_(spot.m_123341_() + 0.5, spot.m_123342_(), spot.m_123343_() + 0.5, 0, 0);
        agent.setStationAnchor(anchor);
        WorldgenBounds.safeAdd(level, featureOrigin.get(), agent);
    }

    /** Surface position from the worldgen heightmap, or null too close to the world bottom. */
    private static BlockPos surfaceLenient(WorldGenLevel level, BlockPos pos) {
        int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, pos.m_123341_(), pos.m_123343_());
        // y must be more than 2 above the minimum build height. For example, with a minimum of
        // -64, y must be -61 or higher.
        if (y <= level.m_141937_() + 2) return null;
        return new BlockPos(pos.m_123341_(), y, pos.m_123343_());
    }

    private static BlockPos surface(WorldGenLevel level, BlockPos pos) {
        int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, pos.m_123341_(), pos.m_123343_());
        if (y <= level.m_141937_() + 2) return null;
        BlockPos surf = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
        BlockState floor = level.m_8055_(surf.m_7495_());
        // Checks the block under the surface position, so an agent never stands on liquid.
        if (floor.m_278721_()) return null; // no standing on liquid
        return surf;
    }

    /** Max surface-height difference across a 3x3 grid of samples spaced {@code radius} apart. */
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

    private static ItemStack journal(String title, String author, String... pages) {
        ItemStack book = new ItemStack(Items.f_42615_);
        // Title, author and pages are written straight into the stack's tag.
        CompoundTag tag = book.m_41784_();
        tag.m_128359_("title", title);
        tag.m_128359_("author", author);
        ListTag pageList = new ListTag();
        // Each page is stored as a plain text component serialized to JSON inside a string tag.
        for (String p : pages) pageList.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(p))));
        tag.m_128365_("pages", pageList);
        return book;
    }
}
