// Plain stand-in for Minecraft 1.20.1 (BedBlock): written from the mod's call sites.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A two-block bed: a FOOT and a HEAD state, facing from foot to head. */
public class BedBlock extends HorizontalDirectionalBlock {
    /** PART */
    public static final EnumProperty<BedPart> f_49440_ = BlockStateProperties.f_61391_;
    /** OCCUPIED */
    public static final BooleanProperty f_49441_ = BlockStateProperties.OCCUPIED;

    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 9, 16);

    public BedBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_49440_, BedPart.FOOT).m_61124_(f_49441_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, f_49440_, f_49441_);
    }

    /**
     * One 16 by 9 by 16 box serves every state here, while Minecraft's bed shape cuts out the legs
     * and changes with facing.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }
}
