/*
 * A thin ground mark whose state carries a color index from 0 to 8 and an age class from 0 to 3,
 * defaulting to color 0 and age class 2. It stays only while the block below has a sturdy top
 * face, may disappear when it receives a random tick, and a sneaking player can wipe it away by
 * hand, with the removal and sound done on the server only.
 */
package com.rallavel.mod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FootprintBlock extends Block {

    /**
     * PlasterCastBlock reuses these same property objects, so changing their names or ranges
     * changes both blocks' states.
     */
    public static final IntegerProperty COLOR = IntegerProperty.m_61631_("color", 0, 8);
    public static final IntegerProperty AGE_CLASS = IntegerProperty.m_61631_("age_class", 0, 3);

    /**
     * One pixel tall and inset one pixel from each side of the block.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(1, 0, 1, 15, 1, 15);

    public FootprintBlock(Properties props) {
        super(props);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(COLOR, 0).m_61124_(AGE_CLASS, 2));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) {
        b.m_61104_(COLOR, AGE_CLASS);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand) {
        // Each random tick removes the mark when a random float falls below 0.2, a 1 in 5 chance,
        // so marks fade out over time.
        if (rand.m_188501_() < 0.2F) level.m_7471_(pos, false);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // Only a sneaking player wipes the mark; any other use passes on. The client reports
        // success without touching the world, while the server removes the block and plays the
        // sound.
        if (player.m_6144_()) {
            if (!level.f_46443_) {
                level.m_7471_(pos, false);
                level.m_5594_(null, pos, SoundEvents.f_144206_, SoundSource.BLOCKS, 0.7F, 1.1F);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return InteractionResult.PASS;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Survives only while the block directly below presents a sturdy upward face.
        return level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP);
    }
}
