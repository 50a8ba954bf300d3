/*
 * A fur pad fixed to the side of a block, facing away from it in one of four horizontal
 * directions, with a texture variant from 0 to 8. Placement turns it toward the placer, and it
 * survives only while the block behind it offers a sturdy face toward the pad.
 */
package com.rallavel.mod.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Fur pad attached to the side of a block. Beyond its texture variant and placement it carries no behavior.
 */
public class TrunkFurBlock extends HorizontalDirectionalBlock {

    public static final IntegerProperty VARIANT = IntegerProperty.m_61631_("variant", 0, 8);

    // "facing" points the face AWAY from the wall, toward the player: NORTH = back to the south.
    private static final VoxelShape NORTH = Block.m_49796_(2, 2, 14, 14, 14, 16);
    /**
     * Each shape is a 2-pixel slab against the edge opposite its facing; e.g. SOUTH fills z 0 to
     * 2, the north edge.
     */
    private static final VoxelShape SOUTH = Block.m_49796_(2, 2, 0, 14, 14, 2);
    private static final VoxelShape WEST = Block.m_49796_(14, 2, 2, 16, 14, 14);
    private static final VoxelShape EAST = Block.m_49796_(0, 2, 2, 2, 14, 14);

    public TrunkFurBlock(Properties props) {
        super(props);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH).m_61124_(VARIANT, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) {
        b.m_61104_(f_54117_, VARIANT);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return switch (state.m_61143_(f_54117_)) {
            case SOUTH -> SOUTH;
            case WEST -> WEST;
            case EAST -> EAST;
            default -> NORTH;
        };
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Opposite of the placer's horizontal look direction; a player looking east places a pad
        // facing WEST, which sits against its east edge and so attaches to the block to the east.
        Direction facing = ctx.m_8125_().m_122424_();
        return this.m_49966_().m_61124_(f_54117_, facing);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Needs a sturdy block behind it: the block adjacent opposite the face.
        Direction facing = state.m_61143_(f_54117_);
        BlockPos attachedTo = pos.m_121945_(facing.m_122424_());
        // Checks the support's face pointing back at the pad, which is the facing direction
        // itself; e.g. a NORTH pad checks the north face of the block to its south.
        return level.m_8055_(attachedTo).m_60783_(level, attachedTo, facing);
    }
}
