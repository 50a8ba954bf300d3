// Plain stand-in for Minecraft 1.20.1 (StairBlock): written from the mod's call sites.
package net.minecraft.world.level.block;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.StairsShape;

/** Stairs made of a base block (whose settings they share). */
public class StairBlock extends Block {
    /** FACING */
    public static final DirectionProperty f_56841_ = HorizontalDirectionalBlock.f_54117_;
    /** HALF */
    public static final EnumProperty<Half> f_56842_ = BlockStateProperties.f_61402_;
    /** SHAPE */
    public static final EnumProperty<StairsShape> f_56843_ = BlockStateProperties.f_61398_;
    /** WATERLOGGED */
    public static final BooleanProperty f_56844_ = BlockStateProperties.WATERLOGGED;

    private final BlockState baseState;

    public StairBlock(BlockState baseState, BlockBehaviour.Properties properties) {
        super(properties);
        this.baseState = baseState;
        m_49959_(f_49792_.m_61090_().m_61124_(f_56841_, net.minecraft.core.Direction.NORTH)
                .m_61124_(f_56842_, Half.BOTTOM).m_61124_(f_56843_, StairsShape.STRAIGHT).m_61124_(f_56844_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_56841_, f_56842_, f_56843_, f_56844_);
    }

    /** Faces the way the placing player looks. */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Only FACING is set here, from the placer's horizontal direction, while Minecraft's
        // StairBlock also sets HALF from the clicked face and hit height, WATERLOGGED from the
        // fluid at the spot, and SHAPE from the neighbouring stairs.
        return m_49966_().m_61124_(f_56841_, context.m_8125_());
    }

    public BlockState baseState() {
        return baseState;
    }
}
