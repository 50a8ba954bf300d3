/*
 * Generates a fenced station on level ground during world generation and stocks it with books,
 * loot and agents. The placement entry point picks a center from the generation heightmap and
 * rejects sites whose nine sampled heights differ by more than 4. It asks StationTracker whether
 * this center is the primary one, then calls the builders in a fixed order: fence, cabin, shed,
 * tower, firepit, paths, staff. Each builder re-reads the heightmap for its own footprint through
 * surface(), so parts sit at their own ground level. Every block placement and spawned agent goes
 * through WorldgenBounds with the origin held in the thread-local featureOrigin, and the primary
 * flag decides both the staff and one cabin chest item.
 */
package com.rallavel.mod.worldgen;

import com.rallavel.mod.entity.AgentEntity;
import com.rallavel.mod.registry.ModEntities;
import com.rallavel.mod.registry.ModItems;
import com.mojang.serialization.Codec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Field Station - a fenced clearing with a cabin, a shed, an antenna tower and a
 * firepit, staffed by agents.
 */
public class FieldStationFeature extends Feature<NoneFeatureConfiguration> {

    /** Origin of the current placement on this worldgen thread; every write is bounded against it. */
    private final ThreadLocal<BlockPos> featureOrigin = new ThreadLocal<>();

    public FieldStationFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    /**
     * Returns false without building anything when the origin column has no usable surface or the
     * site is too uneven; otherwise builds the whole station and returns true.
     */
    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        WorldGenLevel level = ctx.m_159774_();
        // Must be set before any builder runs: every safeSet and safeAdd call below reads the
        // origin back from this thread-local.
        featureOrigin.set(ctx.m_159777_());
        RandomSource random = ctx.m_225041_();
        BlockPos center = surface(level, ctx.m_159777_());
        // surface() returns null for the origin column under the same conditions it applies
        // everywhere. heightSpread then samples columns 12 apart, so heights ranging from 64 to 69
        // give a spread of 5 and reject the site.
        if (center == null) return false;
        // A field station belongs in a clearing, not a ravine
        if (heightSpread(level, center, 12) > 4) return false;

        // Ask the tracker whether this station is the primary one
        boolean primary = StationTracker.get(level.m_6018_()).claimPrimary(center);

        // The cabin spans x -7..1 and z -6..0 from center, and the shed spans x 4..8 and z -5..-1,
        // both inside the fence at radius 10. These corners are provisional, because buildCabin
        // and buildShed move them to the ground height at their middle columns.
        BlockPos cabinCorner = center.m_7918_(-7, 0, -6);   // 9 wide, 7 deep
        BlockPos shedCorner = center.m_7918_(4, 0, -5);     // 5x5
        BlockPos towerBase = center.m_7918_(6, 0, 5);
        BlockPos firepit = center.m_7918_(-2, 0, 5);

        buildFence(level, center);
        buildCabin(level, cabinCorner, random, primary);
        buildShed(level, shedCorner, random);
        buildAntennaTower(level, towerBase);
        buildFirepit(level, firepit);

        // Runs from the fence gate at center+(0,0,10) to center+(-3,0,1), one block south of the
        // cabin door column. With dx -3 and dz -9, the squared distance is 90, which gives 10
        // steps and 11 samples.
        carvePath(level, center.m_7918_(0, 0, 10), cabinCorner.m_7918_(4, 0, 7));
        // Joins the cabin's east wall at center+(1,0,-3) to the shed's west doorway column at
        // center+(4,0,-3), which gives 3 steps and 4 samples.
        carvePath(level, cabinCorner.m_7918_(8, 0, 3), shedCorner.m_7918_(0, 0, 2));

        // Runs after the buildings because spawnAgent checks the block now standing at the surface
        // height. Agent X's spot, center+(-2,0,-1), lies inside the cabin footprint.
        spawnStaff(level, center, primary);
        return true;
    }

    /**
     * The primary station gets Agent X and Ropo; any other station gets a single
     * field agent.
     */
    private void spawnStaff(WorldGenLevel level, BlockPos center, boolean primary) {
        if (primary) {
            spawnAgent(level, ModEntities.AGENT_X.get(), center.m_7918_(-2, 0, -1), center);
            spawnAgent(level, ModEntities.AGENT_ROPO.get(), center.m_7918_(1, 0, 3), center);
        } else {
            spawnAgent(level, ModEntities.FIELD_AGENT.get(), center.m_7918_(0, 0, 1), center);
        }
    }

    /**
     * Falls back to the requested position when surface() rejects the column, and returns quietly
     * when the entity type yields no instance. The agent is placed at the block's center with a
     * random yaw from the level's random and pitch 0. It is anchored to the station center before
     * m_6518_ runs with MobSpawnType.STRUCTURE.
     */
    private <T extends AgentEntity> void spawnAgent(WorldGenLevel level, EntityType<T> type, BlockPos near, BlockPos anchor) {
        BlockPos spot = surface(level, near);
        if (spot == null) spot = near;
        // The surface is the ground's before the station was built: an agent inside stands on its floor.
        if (level.m_8055_(spot).m_280296_()) spot = spot.m_7494_();
        T agent = type.m_20615_(level.m_6018_());
        if (agent == null) return;
        agent.m_7678_(spot.m_123341_() + 0.5, spot.m_123342_(), spot.m_123343_() + 0.5, level.m_213780_().m_188501_() * 360f, 0);
        agent.setStationAnchor(anchor);
        agent.m_6518_(level, level.m_6436_(spot), MobSpawnType.STRUCTURE, null, null);
        // Added through WorldgenBounds.safeAdd with the same origin as the block writes, rather
        // than directly to the level.
        WorldgenBounds.safeAdd(level, featureOrigin.get(), agent);
    }

    /**
     * Builds a 9 by 7 cabin whose corner is moved to the ground height at its middle column. If
     * that column is rejected, the whole cabin is skipped, loot included. Order matters: shell,
     * cleared interior, windows and door, roof with porch, then furniture, because the interior
     * clear would wipe anything placed before it.
     */
    private void buildCabin(WorldGenLevel level, BlockPos corner, RandomSource random, boolean primary) {
        // Level the pad off the natural terrain
        BlockPos base = surface(level, corner.m_7918_(4, 0, 3));
        if (base == null) return;
        // Only y really changes: base keeps the x and z of corner+(4,0,3), so subtracting (4,0,3)
        // restores the same corner at the middle column's height.
        corner = base.m_7918_(-4, 0, -3);

        BlockState floor = Blocks.f_50741_.m_49966_();
        BlockState log = Blocks.f_50000_.m_49966_();
        BlockState wall = Blocks.f_50741_.m_49966_();

        // Floor + underpinning down to solid ground
        for (int x = 0; x < 9; x++) {
            for (int z = 0; z < 7; z++) {
                BlockPos floorPos = corner.m_7918_(x, 0, z);
                WorldgenBounds.safeSet(level, featureOrigin.get(), floorPos, floor);
                BlockPos under = floorPos.m_7495_();
                // Fills at most 4 blocks below each floor cell and stops at the first block that
                // passes m_280296_. Over a 6-deep drop, the bottom 2 blocks of the gap stay open.
                int guard = 0;
                while (guard++ < 4 && !level.m_8055_(under).m_280296_()) {
                    WorldgenBounds.safeSet(level, featureOrigin.get(), under, Blocks.f_50652_.m_49966_());
                    under = under.m_7495_();
                }
            }
        }

        // Walls and interior air
        for (int y = 1; y <= 3; y++) {
            for (int x = 0; x < 9; x++) {
                for (int z = 0; z < 7; z++) {
                    // Walls run on the outer ring of the footprint (x 0 or 8, z 0 or 6) for the
                    // three rows above the floor. Cells where both tests hold get the log state.
                    boolean edge = x == 0 || x == 8 || z == 0 || z == 6;
                    if (!edge) {
                        if (y != 1) WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(x, y, z), Blocks.f_50016_.m_49966_());
                        continue;
                    }
                    // Log corner posts on the verticals
                    boolean post = (x == 0 || x == 8) && (z == 0 || z == 6);
                    WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(x, y, z), post ? log : wall);
                }
            }
        }
        // Clear the whole interior
        for (int y = 1; y <= 3; y++)
            for (int x = 1; x < 8; x++)
                for (int z = 1; z < 6; z++) {
                    // Clears x 1..7 and z 1..5 on all three rows, including the floor-level row
                    // the loop above leaves untouched. This removes terrain inside the footprint
                    // before furniture goes in.
                    WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(x, y, z), Blocks.f_50016_.m_49966_());
                }

        // Windows
        for (int z : new int[]{2, 4}) {
            // Windows replace wall blocks on the middle row: z 2 and 4 on the west and east walls,
            // then x 2 and 6 on the north wall. The south wall keeps only the door.
            WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(0, 2, z), Blocks.f_50185_.m_49966_());
            WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(8, 2, z), Blocks.f_50185_.m_49966_());
        }
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(2, 2, 0), Blocks.f_50185_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(6, 2, 0), Blocks.f_50185_.m_49966_());

        // Door, two blocks
        BlockPos doorPos = corner.m_7918_(4, 1, 6);
        // The upper half is derived from this state so facing and hinge match. Both halves are
        // written explicitly, at y 1 and 2 in the middle column x 4 of the south wall.
        BlockState doorLower = Blocks.f_50484_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH)
                .m_61124_(BlockStateProperties.f_61394_, DoorHingeSide.LEFT)
                .m_61124_(BlockStateProperties.f_61401_, DoubleBlockHalf.LOWER);
        WorldgenBounds.safeSet(level, featureOrigin.get(), doorPos, doorLower);
        WorldgenBounds.safeSet(level, featureOrigin.get(), doorPos.m_7494_(), doorLower.m_61124_(BlockStateProperties.f_61401_, DoubleBlockHalf.UPPER));

        // ---- Gabled roof ----
        buildRoof(level, corner);

        // ---- Furnishing and the two story props ----
        // Bed, foot + head.
        placeBed(level, corner.m_7918_(1, 1, 1), Direction.SOUTH);
        // These two blocks stand along the north wall at x 3 and 4, beside the bed, which occupies
        // x 1.
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(3, 1, 1), Blocks.f_50091_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(4, 1, 1), Blocks.f_50619_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));
        BlockPos lecternPos = corner.m_7918_(6, 1, 2);
        WorldgenBounds.safeSet(level, featureOrigin.get(), lecternPos, Blocks.f_50624_.m_49966_()
                .m_61124_(LecternBlock.f_54465_, Direction.SOUTH).m_61124_(LecternBlock.f_54467_, true));
        // The manual is inserted only when a LecternBlockEntity exists at the position after the
        // write; otherwise it is dropped without error.
        if (level.m_7702_(lecternPos) instanceof LecternBlockEntity lectern) {
            lectern.m_59536_(lecternManual());
        }
        BlockPos chestPos = corner.m_7918_(7, 1, 4);
        WorldgenBounds.safeSet(level, featureOrigin.get(), chestPos, Blocks.f_50087_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.WEST));
        // Uses the same guard as the lectern: contents go in only when a ChestBlockEntity is
        // found. Slot indices reach 25, inside a single chest's 27. Each count is a base plus
        // m_188503_ of a small bound from the feature's random. The refill appears only in the
        // primary station's cabin, and the torn page needs m_188501_ to fall under 0.2f.
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(11, protocolBook());
            chest.m_6836_(13, knockLogBook());
            chest.m_6836_(0, new ItemStack(ModItems.BATTERY.get(), 1 + random.m_188503_(2)));
            chest.m_6836_(4, new ItemStack(ModItems.PLASTER_OF_PARIS.get(), 2 + random.m_188503_(3)));
            chest.m_6836_(8, new ItemStack(Items.f_42406_, 2 + random.m_188503_(4)));
            chest.m_6836_(18, new ItemStack(Items.f_42000_, 3 + random.m_188503_(6)));
            if (primary) chest.m_6836_(22, new ItemStack(ModItems.JOURNAL_REFILL.get()));
            if (random.m_188501_() < 0.2f) chest.m_6836_(25, new ItemStack(ModItems.TORN_RECIPE_PAGE.get()));
        }
        // Sits on the top interior row at the cabin's middle (x 4, z 3), directly under the roof
        // layer at y 4.
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(4, 3, 3), Blocks.f_50681_.m_49966_()
                .m_61124_(LanternBlock.f_153459_, true));

        // (1,1,5) is the southwest interior corner, the only furnishing on the door side.
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(1, 1, 5), Blocks.f_50078_.m_49966_());
    }

    /**
     * Roof rows are relative to the cabin corner, whose walls end at y 3. Stairs sit at y 4 over
     * wall lines z 0 and 6, a second stair row at y 5 over z 1 and 5, and y 5 infill over z 2..4
     * with a top-type slab at z 3. x runs -1..9, one block past each end wall.
     */
    private void buildRoof(WorldGenLevel level, BlockPos corner) {
        // Stairs on the two long sides, planks and a slab along the ridge, planks at the gables
        BlockState stairsN = Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH)
                .m_61124_(BlockStateProperties.f_61402_, Half.BOTTOM)
                .m_61124_(BlockStateProperties.f_61398_, StairsShape.STRAIGHT);
        BlockState stairsS = Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.NORTH)
                .m_61124_(BlockStateProperties.f_61402_, Half.BOTTOM)
                .m_61124_(BlockStateProperties.f_61398_, StairsShape.STRAIGHT);

        for (int x = -1; x <= 9; x++) {
            // Eaves one block out, rising two rows to the ridge
            WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(x, 4, 0), stairsN);
            WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(x, 4, 6), stairsS);
            WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(x, 5, 1), stairsN);
            WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(x, 5, 5), stairsS);
            // Ridge
            for (int z = 2; z <= 4; z++) {
                WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(x, 5, z), z == 3
                        ? Blocks.f_50399_.m_49966_().m_61124_(BlockStateProperties.f_61397_, SlabType.TOP)
                        : Blocks.f_50741_.m_49966_());
            }
            // Gables
            if (x != -1 && x != 9)
                for (int z = 1; z <= 5; z++) {
                    // Only x 0 and 8 pass this test, so just the end walls get plank fill at y 4,
                    // z 1..5. A cell is filled only where it is still air (m_60795_).
                    if (level.m_8055_(corner.m_7918_(x, 4, z)).m_60795_() && (x == 0 || x == 8)) {
                        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(x, 4, z), Blocks.f_50741_.m_49966_());
                    }
                }
        }
        // Small porch over the door
        buildCabinPorchAndRoof(level, corner, Direction.SOUTH);
    }

    /**
     * The head goes one block in the facing direction from the foot. For the cabin's foot (1,1,1)
     * facing SOUTH, the head lands at (1,1,2).
     */
    private void placeBed(WorldGenLevel level, BlockPos foot, Direction facing) {
        BlockState footState = Blocks.f_50028_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, facing)
                .m_61124_(BlockStateProperties.f_61391_, BedPart.FOOT);
        BlockState headState = footState.m_61124_(BlockStateProperties.f_61391_, BedPart.HEAD);
        WorldgenBounds.safeSet(level, featureOrigin.get(), foot, footState);
        WorldgenBounds.safeSet(level, featureOrigin.get(), foot.m_121945_(facing), headState);
    }

    /**
     * For SOUTH, writes slabs at x 3..5 on z 6 and 7, posts two high at x 3 and 5 on z 7, and a
     * slab row at y 3 above them. It then lays a stair-edged plank layer at y 4 over x 0..6, z
     * 0..5. That layer ignores facing and runs after buildRoof's y 4 rows, so it replaces the
     * north eave stairs and the west gable fill inside that rectangle.
     */
    private void buildCabinPorchAndRoof(WorldGenLevel level, BlockPos corner, Direction facing) {
        // Anchors off the door's outside wall.
        BlockPos doorFront = corner.m_7918_(4, 0, facing == Direction.SOUTH ? 6 : facing == Direction.NORTH ? -1 : 3);
        // Only north/south facings get a porch.
        if (facing.m_122434_() != Direction.Axis.Z) return;
        // Two steps out, then a lintel above the door itself.
        int dz = facing == Direction.SOUTH ? 1 : -1;
        // For i=0 the slabs land on the cabin's own floor row under the door wall; for i=1 they
        // land one block outside it.
        for (int i = 0; i < 2; i++)
            for (int dx = -1; dx <= 1; dx++) {
                BlockPos slabPos = doorFront.m_7918_(dx, 0, i * dz);
                WorldgenBounds.safeSet(level, featureOrigin.get(), slabPos, Blocks.f_50399_.m_49966_());
            }
        WorldgenBounds.safeSet(level, featureOrigin.get(), doorFront.m_7918_(-1, 1, dz), Blocks.f_50479_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), doorFront.m_7918_(1, 1, dz), Blocks.f_50479_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), doorFront.m_7918_(-1, 2, dz), Blocks.f_50479_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), doorFront.m_7918_(1, 2, dz), Blocks.f_50479_.m_49966_());
        for (int dx = -1; dx <= 1; dx++)
            WorldgenBounds.safeSet(level, featureOrigin.get(), doorFront.m_7918_(dx, 3, dz), Blocks.f_50399_.m_49966_());
        // Stair edging at roof height, facing inward
        int roofY = 4;
        for (int dx = 0; dx <= 6; dx++)
            for (int dzz = 0; dzz <= 5; dzz++) {
                boolean edge = dx == 0 || dx == 6 || dzz == 0 || dzz == 5;
                if (edge) {
                    BlockPos p = corner.m_7918_(dx, roofY, dzz);
                    // Corner cells take the dx test first, so (0,0) faces EAST and (6,5) faces
                    // WEST. Only dzz 5 with dx 1..5 keeps the NORTH default.
                    Direction stairDir = Direction.NORTH;
                    if (dx == 0) stairDir = Direction.EAST;
                    else if (dx == 6) stairDir = Direction.WEST;
                    else if (dzz == 0) stairDir = Direction.SOUTH;
                    WorldgenBounds.safeSet(level, featureOrigin.get(), p, Blocks.f_50269_.m_49966_()
                            .m_61124_(BlockStateProperties.f_61374_, stairDir));
                }
            }
        // Plank infill inside the edging
        for (int dx = 1; dx <= 5; dx++)
            for (int dzz = 1; dzz <= 4; dzz++) {
                WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(dx, roofY, dzz), Blocks.f_50741_.m_49966_());
            }
    }

    /**
     * Like the cabin, moves the 5 by 5 footprint to the ground height at its middle column and
     * skips everything if that column is rejected. The floor is at y 0, the walls sit on the outer
     * ring for y 1..2 with log corners and air inside, and slabs cover all 25 cells at y 3.
     */
    private void buildShed(WorldGenLevel level, BlockPos corner, RandomSource random) {
        BlockPos base = surface(level, corner.m_7918_(2, 0, 2));
        if (base == null) return;
        corner = base.m_7918_(-2, 0, -2);

        for (int x = 0; x < 5; x++)
            for (int z = 0; z < 5; z++) {
                WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(x, 0, z), Blocks.f_50741_.m_49966_());
                for (int y = 1; y <= 2; y++) {
                    boolean edge = x == 0 || x == 4 || z == 0 || z == 4;
                    boolean post = (x == 0 || x == 4) && (z == 0 || z == 4);
                    BlockState s = !edge ? Blocks.f_50016_.m_49966_() : post ? Blocks.f_50000_.m_49966_() : Blocks.f_50741_.m_49966_();
                    WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(x, y, z), s);
                }
                // Slab roof
                WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(x, 3, z), Blocks.f_50399_.m_49966_());
            }
        // Opens a two-high doorway in the middle of the west wall (x 0, z 2), where the path from
        // the cabin ends.
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(0, 1, 2), Blocks.f_50016_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(0, 2, 2), Blocks.f_50016_.m_49966_());

        BlockPos chestPos = corner.m_7918_(3, 1, 3);
        WorldgenBounds.safeSet(level, featureOrigin.get(), chestPos, Blocks.f_50087_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.WEST));
        // Contents go in only when the chest's block entity exists. The two books sit in fixed
        // slots, and the other counts are drawn from the feature's random as in the cabin chest.
        if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(4, ropoRulesBook());
            chest.m_6836_(6, ropoPromotionBook());
            chest.m_6836_(0, new ItemStack(ModItems.PLASTER_OF_PARIS.get(), 1 + random.m_188503_(3)));
            chest.m_6836_(10, new ItemStack(Items.f_42461_, 3 + random.m_188503_(5)));
            chest.m_6836_(13, new ItemStack(Items.f_42401_, 1 + random.m_188503_(3)));
            chest.m_6836_(19, new ItemStack(ModItems.DEPLETED_BATTERY.get(), 1 + random.m_188503_(2)));
        }
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(1, 1, 3), Blocks.f_50618_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(3, 1, 1), Blocks.f_50715_.m_49966_());
        // Sits at the center of the shed's upper interior row, directly under the slab roof.
        WorldgenBounds.safeSet(level, featureOrigin.get(), corner.m_7918_(2, 2, 2), Blocks.f_50681_.m_49966_()
                .m_61124_(LanternBlock.f_153459_, true));
    }

    /**
     * Builds at the tower's own surface height. It places a 3 by 3 pad at y 0 around base, a
     * single column at y 1..9, four arms at y 7 and two more north and south at y 8, and a top
     * block at y 10. A lantern goes one block up at the pad's southeast corner, beside the column.
     */
    private void buildAntennaTower(WorldGenLevel level, BlockPos basePos) {
        BlockPos base = surface(level, basePos);
        if (base == null) return;
        for (int x = -1; x <= 1; x++)
            for (int z = -1; z <= 1; z++) {
                WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_7918_(x, 0, z), Blocks.f_50652_.m_49966_());
            }
        for (int y = 1; y <= 9; y++) {
            WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_6630_(y), Blocks.f_50479_.m_49966_());
        }
        // Cabling arms out near the top
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_6630_(7).m_121945_(dir), Blocks.f_50183_.m_49966_());
        }
        WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_6630_(8).m_121945_(Direction.NORTH), Blocks.f_50183_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_6630_(8).m_121945_(Direction.SOUTH), Blocks.f_50183_.m_49966_());
        WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_6630_(10), Blocks.f_152587_.m_49966_());
        // Lantern at its foot
        WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_7918_(1, 1, 1), Blocks.f_50681_.m_49966_());
    }

    /**
     * The pit block sits at the surface height. The ring writes go one block lower, replacing the
     * ground under the four neighbours, and the east and west neighbours then get stair benches
     * facing the pit.
     */
    private void buildFirepit(WorldGenLevel level, BlockPos pos) {
        BlockPos base = surface(level, pos);
        if (base == null) return;
        WorldgenBounds.safeSet(level, featureOrigin.get(), base, Blocks.f_50683_.m_49966_());
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_121945_(dir).m_7495_(), Blocks.f_50652_.m_49966_());
        }
        // A bench either side
        WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_121945_(Direction.EAST), Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.WEST));
        WorldgenBounds.safeSet(level, featureOrigin.get(), base.m_121945_(Direction.WEST), Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.EAST));
    }

    /**
     * Walks the 21 by 21 ring at radius 10 around center. Each post is placed at its own column's
     * surface height, so the fence follows the ground.
     */
    private void buildFence(WorldGenLevel level, BlockPos center) {
        int r = 10;
        for (int x = -r; x <= r; x++)
            for (int z = -r; z <= r; z++) {
                boolean edge = Math.abs(x) == r || Math.abs(z) == r;
                if (!edge) continue;
                // South-mid becomes the gate gap
                if (z == r && Math.abs(x) <= 1) {
                    // On the south side, x -1..1 form the gap; only x 0 gets the gate, at its own
                    // surface height.
                    if (x == 0) {
                        BlockPos gate = surface(level, center.m_7918_(x, 0, z));
                        if (gate != null) WorldgenBounds.safeSet(level, featureOrigin.get(), gate, Blocks.f_50474_.m_49966_()
                                .m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));
                    }
                    continue;
                }
                // Posts stand where x + z is even. Java's % keeps the sign, so odd negative sums
                // give -1 and are skipped as well: (-10,-9) gives -19 % 2 = -1, while (-10,-8)
                // gets a post. Corners always have even sums, so the corner flag only adds the
                // lantern above.
                boolean corner = Math.abs(x) == r && Math.abs(z) == r;
                // Fence run with a post every other block and a lantern at the corners
                if (!corner && (x + z) % 2 != 0) continue;
                BlockPos post = surface(level, center.m_7918_(x, 0, z));
                // A rejected column simply leaves a gap in the fence.
                if (post == null) continue;
                WorldgenBounds.safeSet(level, featureOrigin.get(), post, Blocks.f_50479_.m_49966_());
                if (corner) {
                    WorldgenBounds.safeSet(level, featureOrigin.get(), post.m_7494_(), Blocks.f_50681_.m_49966_());
                }
            }
    }

    /**
     * Samples a straight line in x and z with one step per block of distance: the square root of
     * m_123331_, rounded up. At each sample it turns the block under the surface into the path
     * state when that block passes m_280296_. Endpoints that coincide give 0 steps, and nothing is
     * carved.
     */
    private void carvePath(WorldGenLevel level, BlockPos from, BlockPos to) {
        int steps = (int) Math.ceil(Math.sqrt(from.m_123331_(to)));
        if (steps <= 0) return;
        for (int i = 0; i <= steps; i++) {
            double t = i / (double) steps;
            // Rounding keeps samples on the line: with from x 0, to x -3 and 10 steps, i=5 gives
            // -1.5, which Math.round turns into -1.
            int x = (int) Math.round(from.m_123341_() + (to.m_123341_() - from.m_123341_()) * t);
            int z = (int) Math.round(from.m_123343_() + (to.m_123343_() - from.m_123343_()) * t);
            BlockPos spot = surface(level, new BlockPos(x, from.m_123342_(), z));
            if (spot == null) continue;
            BlockPos ground = spot.m_7495_();
            if (level.m_8055_(ground).m_280296_()) {
                WorldgenBounds.safeSet(level, featureOrigin.get(), ground, Blocks.f_152481_.m_49966_());
            }
        }
    }

    /**
     * Three pages. This is the only book placed on the lectern rather than into a chest.
     */
    private ItemStack lecternManual() {
        return journal("Field Station Manual", "Agent L",
                "CRYPTID CORE CO\nFIELD STATION\n\n" +
                        "If you're reading this, you found one of ours. Supplies in the shed. " +
                        "Trades through X. Assignments through the duty agent.\n\n" +
                        "Read the protocols before you go into the trees.\n\n- L.",
                "PROTOCOL ONE: Do not corner them. They flee if you give them room. Take away the room and the whole family answers.\n\n" +
                        "PROTOCOL TWO: The silver-furred ones are Elders. Elders do not run. If one squares up to you, YOU run.",
                "PROTOCOL THREE: Knock twice on a thick trunk and wait. Some nights the forest knocks back. That's not an echo.\n\n" +
                        "PROTOCOL FOUR: Kids will follow you out of plain curiosity. Let them. Hurt one and no protocol can help you.");
    }

    /**
     * Two pages; goes into cabin chest slot 11.
     */
    private ItemStack protocolBook() {
        return journal("Evidence Handling", "Agent L",
                "Fur snags on bark about shoulder height - THEIR shoulder height, not yours. Look up.\n\n" +
                        "Scat means a feeding route. Set a trail camera and come back in the morning.",
                "Fresh prints hold detail for about five minutes before the ground swallows them. If you carry plaster of Paris, pour it fast and WAIT for it to cure. A rushed cast is a ruined cast.\n\n" +
                        "Teeth only come from Elders. I don't recommend asking one directly.\n\n- L.");
    }

    /**
     * Two pages; goes into cabin chest slot 13.
     */
    private ItemStack knockLogBook() {
        return journal("Knock Log - Spring", "Agent L",
                "Night 4: two knocks, ridge side. Answered once. Reply came back at double volume. X slept through it. Ropo did not sleep at all.",
                "Night 9: X knocked. Something answered from INSIDE the fence line. We checked the yard at dawn. Print by the shed, big as a dinner plate.\n\nI've moved the trades table inside.\n\n- L.");
    }

    /**
     * Two pages; goes into shed chest slot 4.
     */
    private ItemStack ropoRulesBook() {
        return journal("Ropo's Rules", "Agent R",
                "RULES FOR NEW AGENTS by Agent R (that's me)\n\n" +
                        "1. The journal goes EVERYWHERE with you\n" +
                        "2. Charge your batteries BEFORE dark, not after\n" +
                        "3. If X offers you the 'special deal' - the fur price is the same, he just says it cooler",
                "4. Elders can throw a rock further than you can sprint. I measured. Don't ask how.\n" +
                        "5. If a kid Bigfoot follows you around it means you're doing GREAT\n" +
                        "6. Agent L says I can't put rule 6. It was a good rule.\n\n- R.");
    }

    /**
     * Two pages; goes into shed chest slot 6.
     */
    private ItemStack ropoPromotionBook() {
        return journal("How To Get Promoted", "Agent R",
                "Day 1 as a REAL sworn-in field agent!! Youngest ever. X says junior agent isn't a real rank. X hands out BATTERIES for a living.",
                "Finish assignments and I stamp your file. Enough stamps and HQ mails you actual CCC field apparel. The jacket has the logo on it.\n\nI have the cap so far. It's a really good cap.\n\n- R.");
    }

    /**
     * Writes title and author strings and a pages list into the tag obtained from m_41784_. Each
     * varargs string becomes one page, in order, stored as a literal text component serialized by
     * Component.Serializer and wrapped in a StringTag. With no page strings, an empty list is
     * stored.
     */
    private static ItemStack journal(String title, String author, String... pages) {
        ItemStack book = new ItemStack(Items.f_42615_);
        CompoundTag tag = book.m_41784_();
        tag.m_128359_("title", title);
        tag.m_128359_("author", author);
        ListTag list = new ListTag();
        for (String p : pages) {
            list.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(p))));
        }
        tag.m_128365_("pages", list);
        return book;
    }

    /** Surface block column at the requested spot; null if it's too low or sits on a liquid. */
    @Nullable
    static BlockPos surface(WorldGenLevel level, BlockPos near) {
        // Uses the generation-time WORLD_SURFACE_WG heightmap and keeps its height as y. The
        // liquid test therefore runs on the block below the returned position, and columns within
        // 4 of m_141937_ are rejected first.
        int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, near.m_123341_(), near.m_123343_());
        if (y <= level.m_141937_() + 4) return null;
        BlockPos pos = new BlockPos(near.m_123341_(), y, near.m_123343_());
        BlockPos below = pos.m_7495_();
        if (level.m_8055_(below).m_278721_()) return null;
        return pos;
    }

    /**
     * Samples nine columns, the center plus offsets of -radius, 0 and +radius in x and z, and
     * returns the highest minus the lowest height. With radius 12 only those points of a 25 by 25
     * square are read, never the ground between them. radius must be positive, since it is also
     * the loop step.
     */
    static int heightSpread(WorldGenLevel level, BlockPos center, int radius) {
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (int x = -radius; x <= radius; x += radius)
            for (int z = -radius; z <= radius; z += radius) {
                int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, center.m_123341_() + x, center.m_123343_() + z);
                min = Math.min(min, y);
                max = Math.max(max, y);
            }
        return max - min;
    }
}
