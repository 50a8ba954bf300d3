/*
 * A pod hanging on the side of a supporting block, facing one of four horizontal directions, that
 * ripens from age 0 to 1 on random ticks and gives 1 or 2 of the supplied nut item when used while
 * ripe. Survival is checked against the block behind its face, and the pod becomes air when that
 * neighbour changes and no longer qualifies. Only unripe pods ask for random ticks, so a ripe pod
 * waits until harvested, which sets it back to age 0.
 */
package com.rallavel.mod.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class NutPodBlock extends HorizontalDirectionalBlock {

    /** 0 = growing, 1 = ripe and ready to harvest. */
    public static final IntegerProperty AGE = IntegerProperty.m_61631_("age", 0, 1);

    /**
     * Each shape hugs the edge opposite its facing: NORTH spans z 10 to 16, the south edge, so a
     * north-facing pod hangs from the block to its south.
     */
    private static final VoxelShape NORTH_SHAPE = Block.m_49796_(5, 4, 10, 11, 11, 16);
    private static final VoxelShape SOUTH_SHAPE = Block.m_49796_(5, 4, 0, 11, 11, 6);
    private static final VoxelShape WEST_SHAPE = Block.m_49796_(10, 4, 5, 16, 11, 11);
    private static final VoxelShape EAST_SHAPE = Block.m_49796_(0, 4, 5, 6, 11, 11);

    /**
     * Resolved on each pick-block and each harvest rather than once at construction.
     */
    private final Supplier<? extends Item> nut;

    public NutPodBlock(Properties props, Supplier<? extends Item> nut) {
        super(props);
        this.nut = nut;
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH).m_61124_(AGE, 0));
    }

    @Override
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        return new ItemStack(nut.get());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return switch (state.m_61143_(f_54117_)) {
            case SOUTH -> SOUTH_SHAPE;
            case WEST -> WEST_SHAPE;
            case EAST -> EAST_SHAPE;
            default -> NORTH_SHAPE;
        };
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Looks one block behind the face and requires that block to be in a block tag; e.g. a
        // NORTH pod at (0, 64, 0) checks (0, 64, 1).
        BlockState support = level.m_8055_(pos.m_121945_(state.m_61143_(f_54117_).m_122424_()));
        return support.m_204336_(BlockTags.f_13106_);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction facing, BlockState neighbor,
                              LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Only an update from the support side can detach the pod; updates from other sides fall
        // through to the default handling.
        if (facing == state.m_61143_(f_54117_).m_122424_() && !state.m_60710_(level, pos)) {
            return Blocks.f_50016_.m_49966_();
        }
        return super.m_7417_(state, facing, neighbor, level, pos, neighborPos);
    }

    @Override
    public boolean m_6724_(BlockState state) {
        // Ripe pods stop receiving random ticks, so the ripening check below never runs on them.
        return state.m_61143_(AGE) < 1;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand) {
        // A 1 in 5 chance per random tick to ripen; flag 2 sends the new state to clients without
        // neighbour updates.
        if (state.m_61143_(AGE) < 1 && rand.m_188503_(5) == 0) {
            level.m_7731_(pos, state.m_61124_(AGE, 1), 2);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        if (state.m_61143_(AGE) == 1) {
            // One plus a random int of 0 or 1 gives 1 or 2 nuts; the sound pitch varies between
            // 0.9 and 1.2.
            m_49840_(level, pos, new ItemStack(nut.get(), 1 + level.f_46441_.m_188503_(2)));
            level.m_5594_(null, pos, SoundEvents.f_12457_, SoundSource.BLOCKS,
                    1.0F, 0.9F + level.f_46441_.m_188501_() * 0.3F);
            // Setting age 0 restarts the ripening cycle and turns random ticks back on for this
            // state.
            level.m_7731_(pos, state.m_61124_(AGE, 0), 2);
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return InteractionResult.PASS;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) {
        b.m_61104_(f_54117_, AGE);
    }
}
