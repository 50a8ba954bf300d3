// Plain stand-in for Minecraft 1.20.1 (LanternBlock): written from the mod's call sites.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A lantern standing on a block or hanging under one. */
public class LanternBlock extends Block {
    /** HANGING */
    public static final BooleanProperty f_153459_ = BlockStateProperties.f_61435_;
    /** WATERLOGGED */
    public static final BooleanProperty f_153460_ = BlockStateProperties.WATERLOGGED;

    /**
     * Vanilla builds each shape from two boxes, body and cap; these single boxes enclose both.
     */
    private static final VoxelShape STANDING = Block.m_49796_(5, 0, 5, 11, 9, 11);
    private static final VoxelShape HANGING = Block.m_49796_(5, 1, 5, 11, 10, 11);

    public LanternBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_153459_, false).m_61124_(f_153460_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_153459_, f_153460_);
    }

    /** Hangs when placed against the underside of a block. */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Vanilla picks hanging from the player's nearest looking directions and sets waterlogged
        // from the fluid; this uses only the clicked face.
        BlockState state = m_49966_().m_61124_(f_153459_, context.m_43719_() == Direction.DOWN);
        return state.m_60710_(context.m_43725_(), context.m_8083_()) ? state : null;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return state.m_61143_(f_153459_) ? HANGING : STANDING;
    }

    private static Direction supportSide(BlockState state) {
        return state.m_61143_(f_153459_) ? Direction.UP : Direction.DOWN;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        Direction side = supportSide(state);
        BlockPos support = pos.m_121945_(side);
        // Vanilla needs only center support here, so it can rest on fences or chains. This needs a
        // full sturdy face.
        return level.m_8055_(support).m_60783_(level, support, side.m_122424_());
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        if (direction == supportSide(state) && !state.m_60710_(level, pos)) return Blocks.f_50016_.m_49966_();
        return super.m_7417_(state, direction, neighbour, level, pos, neighbourPos);
    }
}
