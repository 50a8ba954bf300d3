package com.rallavel.mod.worldgen;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.SectionPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Shared guards for generators that place blocks or entities relative to a
 * feature origin. Writes and spawns only happen inside the origin's chunk or
 * one of its eight direct neighbours; anything further out is skipped.
 */
public final class WorldgenBounds {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private WorldgenBounds() {}

    /** True when {@code pos} is in {@code origin}'s chunk or its 8 neighbours. */
    public static boolean inRegion(BlockPos origin, BlockPos pos) {
        // Compares chunk coordinates, so the allowed area is the 3x3 square of chunks centred on
        // the origin's chunk, diagonals included. Y is never checked.
        int ox = SectionPos.m_123171_(origin.m_123341_());
        int oz = SectionPos.m_123171_(origin.m_123343_());
        int cx = SectionPos.m_123171_(pos.m_123341_());
        int cz = SectionPos.m_123171_(pos.m_123343_());
        return Math.abs(cx - ox) <= 1 && Math.abs(cz - oz) <= 1;
    }

    /** {@code level.setBlock} that silently drops writes outside the spawning chunk region. */
    public static void safeSet(WorldGenLevel level, BlockPos origin, BlockPos pos, BlockState state) {
        // Flag 2 sends the change to clients without neighbour block updates. Writes outside the
        // region are dropped without telling the caller.
        if (inRegion(origin, pos)) level.m_7731_(pos, state, 2);
    }

    /** Adds the entity only if it stands inside the spawning chunk region; returns false otherwise. */
    public static boolean safeAdd(WorldGenLevel level, BlockPos origin, Entity entity) {
        // Only the entity's block position is checked, not its full size.
        if (inRegion(origin, entity.m_20183_())) {
            return level.m_7967_(entity);
        }
        return false;
    }

    /**
     * Fills the gable wall at X = {@code endX}. At each Z the wall rises from baseY,
     * one block higher per step away from the nearer Z edge, so it follows the roof slope.
     *
     * @param featureOrigin the feature's place-position (for safeSet region checks)
     * @param corner base position all offsets are relative to
     * @param endX the X offset of the gable end wall
     * @param depth building depth (Z extent of shell)
     * @param baseY the Y offset where the gable starts
     * @param wallState the block state to use for the gable
     */
    public static void closeGableEnd(WorldGenLevel level, BlockPos featureOrigin, BlockPos corner,
                                     int endX, int depth, int baseY, BlockState wallState) {
        // A depth of zero or less places nothing.
        for (int z = 0; z < depth; z++) {
            // Wall height grows by one per step away from the nearer Z edge.
            int distFromNearEdge = Math.min(z, depth - 1 - z);
            // The top is exclusive, so a column gets distFromNearEdge blocks and the two edge
            // columns get none. For depth 5 the heights are 0,1,2,1,0. buildGableRoof puts its
            // roof block at baseY plus the same distance, so with equal baseY and depth the wall
            // stops just under the roof.
            int topY = baseY + distFromNearEdge;
            for (int y = baseY; y < topY; y++) {
                safeSet(level, featureOrigin, corner.m_7918_(endX, y, z), wallState);
            }
        }
    }

    /**
     * Places an open trapdoor on each side of a window, as shutters.
     * Sides outside the chunk region are skipped.
     *
     * @param pane the window-pane position (shutters are placed ±1 along the wall)
     * @param facing the trapdoor's horizontal facing direction
     * @param offsetAlongX {@code true} if the wall runs along X (shutters shift ±X),
     *                     {@code false} if it runs along Z (shutters shift ±Z)
     * @param trapdoorBlock which trapdoor to use
     */
    public static void addWindowShutters(WorldGenLevel level, BlockPos featureOrigin, BlockPos pane,
                                         Direction facing, boolean offsetAlongX, Block trapdoorBlock) {
        // The pane position itself is never written, only the two neighbours on the chosen axis.
        BlockPos side1 = offsetAlongX ? pane.m_7918_(-1, 0, 0) : pane.m_7918_(0, 0, -1);
        BlockPos side2 = offsetAlongX ? pane.m_7918_( 1, 0, 0) : pane.m_7918_(0, 0,  1);
        // Both sides share one state, so both shutters get the same facing.
        BlockState shutter = trapdoorBlock.m_49966_()
            .m_61124_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61374_, facing)
            .m_61124_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61446_, true)  // open
            .m_61124_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61402_, net.minecraft.world.level.block.state.properties.Half.BOTTOM);
        // Each side is checked for the region on its own, so at the region edge only one shutter
        // may appear.
        safeSet(level, featureOrigin, side1, shutter);
        safeSet(level, featureOrigin, side2, shutter);
    }

    /**
     * Builds a symmetric gable roof along X: a ridge at Z=depth/2, outward-facing
     * stairs on each side, slabs on a flat top to cap the ridge. Stairs are placed
     * one row OUT (z=-1 and z=depth) for overhang.
     *
     * @param featureOrigin the feature's place-position (for safeSet region checks)
     * @param corner base position all offsets are relative to
     * @param width building width (X extent of shell)
     * @param depth building depth (Z extent of shell)
     * @param baseY Y offset of the eaves
     * @param stairBlock the stair block for the roof slopes
     * @param slabBlock the slab block for the ridge cap
     */
    public static void buildGableRoof(WorldGenLevel level, BlockPos featureOrigin, BlockPos corner,
                                      int width, int depth, int baseY, Block stairBlock, Block slabBlock) {
        int half = depth / 2;
        boolean evenDepth = depth % 2 == 0;
        // Rows -1 and depth are the overhang. Clamping gives them the height, facing and ridge
        // status of rows 0 and depth-1, so they sit at baseY.
        for (int z = -1; z <= depth; z++) {
            int clampedZ = Math.max(0, Math.min(depth - 1, z));
            // Pitch along Z: eave at Z=0/depth (full baseY height), ridge at Z=mid
            // (baseY + mid). Ridge row = Z=mid for odd depth, Z=mid-1 and Z=mid for even.
            int distFromNearEdge = Math.min(clampedZ, depth - 1 - clampedZ);
            int y = baseY + distFromNearEdge;
            // For depth 6, half is 3 and rows 2 and 3 both have distance 2, giving two slab rows
            // at baseY+2. For depth 5, half is 2 and there is one ridge row at baseY+2. With depth
            // 1 every row is a ridge row, so the roof is all slabs.
            boolean isRidge = evenDepth ? (clampedZ == half - 1 || clampedZ == half) : (clampedZ == half);
            // Rows below half face NORTH and the rest face SOUTH. Ridge rows never use this value.
            Direction facing = clampedZ < half ? Direction.NORTH : Direction.SOUTH;
            // Running from -1 to width gives one block of overhang past each X end.
            for (int x = -1; x <= width; x++) {
                BlockPos p = corner.m_7918_(x, y, z);
                if (isRidge) {
                    safeSet(level, featureOrigin, p, slabBlock.m_49966_()
                        .m_61124_(net.minecraft.world.level.block.SlabBlock.f_56353_,
                            net.minecraft.world.level.block.state.properties.SlabType.TOP));
                } else {
                    safeSet(level, featureOrigin, p, stairBlock.m_49966_()
                        .m_61124_(net.minecraft.world.level.block.StairBlock.f_56841_, facing));
                }
            }
        }
    }
}
