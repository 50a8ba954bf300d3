// Plain stand-in for Minecraft 1.20.1 (LeavesBlock): written from the mod's call sites.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Leaves keep a distance (1..7) to the nearest log through other leaves. Non-persistent leaves at
 * distance 7 decay on a random tick; placed leaves are persistent.
 */
public class LeavesBlock extends Block {
    /** DISTANCE */
    public static final IntegerProperty f_54418_ = BlockStateProperties.DISTANCE;
    /** PERSISTENT */
    public static final BooleanProperty f_54419_ = BlockStateProperties.PERSISTENT;
    /** WATERLOGGED */
    public static final BooleanProperty f_221367_ = BlockStateProperties.WATERLOGGED;

    public LeavesBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_54418_, 7).m_61124_(f_54419_, false).m_61124_(f_221367_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54418_, f_54419_, f_221367_);
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return state.m_61143_(f_54418_) == 7 && !state.m_61143_(f_54419_);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Vanilla drops the leaves' loot before removing them; this removes the block with no
        // drops.
        if (m_6724_(state)) level.m_7471_(pos, false);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        // Vanilla schedules a tick and updates distance then; this recomputes it at once on every
        // neighbour change.
        return state.m_61124_(f_54418_, recompute(level, pos));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_().m_61124_(f_54419_, true)
                .m_61124_(f_54418_, recompute(context.m_43725_(), context.m_8083_()));
    }

    private static int recompute(LevelAccessor level, BlockPos pos) {
        int best = 7;
        for (Direction dir : Direction.values()) {
            best = Math.min(best, distanceFrom(level.m_8055_(pos.m_121945_(dir))) + 1);
            if (best == 1) break;
        }
        return best;
    }

    private static int distanceFrom(BlockState neighbour) {
        if (neighbour.m_204336_(BlockTags.f_13106_)) return 0;
        if (neighbour.m_60734_() instanceof LeavesBlock) return neighbour.m_61143_(f_54418_);
        return 7;
    }
}
