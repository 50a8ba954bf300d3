package com.rallavel.mod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A small pile of Bigfoot scat left on the ground as evidence. Carries no state and no behaviour
 * beyond its low, flat shape.
 */
public class ScatBlock extends Block {

    /**
     * A low pile in the middle of the block, three units tall.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(4, 0, 4, 12, 3, 12);

    public ScatBlock(Properties props) {
        super(props);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }
}
