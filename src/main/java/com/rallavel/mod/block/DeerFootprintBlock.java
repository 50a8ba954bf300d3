/*
 * Defines a thin footprint block whose VARIANT value, 0 to 8, is kept as state but never changes
 * its single fixed shape. It removes itself on a random tick when random.m_188501_() is below
 * 0.2F, or on a right-click by a player for whom m_6144_() is true. DeerPlasterCastBlock reuses
 * this same VARIANT property object.
 */
package com.rallavel.mod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A flat deer footprint with a {@code variant} state (0-8). Sneaking and
 * right-clicking sweeps it away.
 */
public class DeerFootprintBlock extends Block {
    /**
     * Shared by reference as DeerPlasterCastBlock.VARIANT, so changing this range changes the
     * valid states of both blocks.
     */
    public static final net.minecraft.world.level.block.state.properties.IntegerProperty VARIANT =
            net.minecraft.world.level.block.state.properties.IntegerProperty.m_61631_("variant", 0, 8);

    private static final net.minecraft.world.phys.shapes.VoxelShape SHAPE =
            Block.m_49796_(6, 0, 5, 10, 1, 11);

    public DeerFootprintBlock(Properties props) {
        super(props);
        m_49959_(f_49792_.m_61090_().m_61124_(VARIANT, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(VARIANT);
    }

    @Override
    public net.minecraft.world.phys.shapes.VoxelShape m_5940_(BlockState state, net.minecraft.world.level.BlockGetter level,
                                                              BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext ctx) {
        // One shape for every variant and collision context.
        return SHAPE;
    }

    /** Prints fade: a 20% chance to wash out on each random tick. */
    @Override
    public void m_213898_(BlockState state, net.minecraft.server.level.ServerLevel level, BlockPos pos,
                          net.minecraft.util.RandomSource random) {
        if (random.m_188501_() < 0.2F) {
            // This is the same m_7471_(pos, false) call the click path uses, but with no sound.
            level.m_7471_(pos, false);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // When player.m_6144_() is false the click returns PASS and nothing changes.
        if (player.m_6144_()) {
            // Removal and the sound happen only when level.f_46443_ is false, yet both sides
            // return the same m_19078_ result.
            if (!level.f_46443_) {
                level.m_7471_(pos, false);
                level.m_5594_(null, pos, net.minecraft.sounds.SoundEvents.f_144206_,
                        net.minecraft.sounds.SoundSource.BLOCKS, 0.7F, 1.1F);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return InteractionResult.PASS;
    }

    @Override
    public boolean m_7898_(BlockState state, net.minecraft.world.level.LevelReader level, BlockPos pos) {
        // Checks the block directly below against its UP face.
        return level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), net.minecraft.core.Direction.UP);
    }
}
