package com.rallavel.mod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A decorative crystal display stand. Its light level comes from the properties it is built with;
 * the block itself only gives its shape.
 */
public class DisplayStandBlock extends Block {

    /**
     * A pedestal inset two units on each side and twelve units tall.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(2, 0, 2, 14, 12, 14);

    public DisplayStandBlock(Properties props) {
        super(props);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }
}
