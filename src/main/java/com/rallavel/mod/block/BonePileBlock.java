/*
 * Defines a block whose PILES value, 1 to 4, picks one of four growing shapes, and which is only
 * valid on a block whose top face passes the m_60783_ check. When a player breaks it,
 * level.f_46443_ is false and player.m_7500_() is false, it calls
 * BigfootEntity.broadcastGroupAnger with the block's centre, that player and 600, computed as 20 *
 * 30.
 */
package com.rallavel.mod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/**
 * A pile of bones, 1-4 layers high. Breaking one agitates groups of Bigfoot.
 */
public class BonePileBlock extends Block {
    public static final net.minecraft.world.level.block.state.properties.IntegerProperty PILES =
            net.minecraft.world.level.block.state.properties.IntegerProperty.m_61631_("piles", 1, 4);

    /**
     * Indexed by PILES - 1, so the array must keep exactly four entries to match the property's
     * 1..4 range. The heights step up 3, 5, 8 and 10 as the footprint widens.
     */
    private static final net.minecraft.world.phys.shapes.VoxelShape[] SHAPES = {
        Block.m_49796_(3, 0, 3, 13, 3, 13),
        Block.m_49796_(2, 0, 2, 14, 5, 14),
        Block.m_49796_(1, 0, 1, 15, 8, 15),
        Block.m_49796_(0.5, 0, 0.5, 15.5, 10, 15.5)
    };

    public BonePileBlock(Properties props) {
        super(props);
        m_49959_(f_49792_.m_61090_().m_61124_(PILES, 1));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(PILES);
    }

    @Override
    public net.minecraft.world.phys.shapes.VoxelShape m_5940_(BlockState state, net.minecraft.world.level.BlockGetter level,
                                                              BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext ctx) {
        // For example, PILES 1 reads SHAPES[0] and PILES 4 reads SHAPES[3]; a wider property range
        // would index past the array.
        return SHAPES[state.m_61143_(PILES) - 1];
    }

    @Override
    public boolean m_7898_(BlockState state, net.minecraft.world.level.LevelReader level, BlockPos pos) {
        // Checks the block directly below against its UP face.
        return level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), net.minecraft.core.Direction.UP);
    }

    /** Breaking the pile outside creative mode angers nearby Bigfoot groups. */
    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // The superclass break handling runs first, and the anger broadcast follows it.
        super.m_5707_(level, pos, state, player);
        if (!level.f_46443_ && !player.m_7500_()) {
            com.rallavel.mod.entity.BigfootEntity.broadcastGroupAnger(level,
                    net.minecraft.world.phys.Vec3.m_82512_(pos), player, 20 * 30);
        }
    }
}
