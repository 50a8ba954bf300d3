// Plain stand-in for Minecraft 1.20.1 (LecternBlock): written from the mod's call sites.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/** A lectern; its LecternBlockEntity holds the book. */
public class LecternBlock extends BaseEntityBlock {
    /** FACING */
    public static final DirectionProperty f_54465_ = HorizontalDirectionalBlock.f_54117_;
    /** POWERED */
    public static final BooleanProperty f_54466_ = BlockStateProperties.POWERED;
    /** HAS_BOOK */
    public static final BooleanProperty f_54467_ = BlockStateProperties.HAS_BOOK;

    public LecternBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54465_, f_54466_, f_54467_);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new LecternBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /** Faces the placing player. */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Vanilla also sets HAS_BOOK when an operator places a lectern item whose stored block
        // data holds a book. Here HAS_BOOK keeps its default.
        return m_49966_().m_61124_(f_54465_, context.m_8125_().m_122424_());
    }
}
