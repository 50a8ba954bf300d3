package com.rallavel.mod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.RegistryObject;

/**
 * A small crystal cluster standing on the ground. Its shard item is the item that places it, so
 * pick block gives that item.
 */
public class CrystalShardBlock extends Block {

    /**
     * A narrow cluster, ten units tall.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(4, 0, 4, 12, 10, 12);

    /**
     * BigfootEntity's crystal goal uses this type's ordinal as an index into ModBlocks.CRYSTAL_SHARDS
     * and ModItems.CRYSTAL_SHARD_ITEMS.
     */
    private final CrystalType crystalType;
    /**
     * Kept as a RegistryObject and read only when a stack is built, since items register after
     * blocks.
     */
    private final RegistryObject<Item> shardItem;

    public CrystalShardBlock(Properties props, CrystalType crystalType, RegistryObject<Item> shardItem) {
        super(props);
        this.crystalType = crystalType;
        this.shardItem = shardItem;
    }

    public CrystalType crystalType() {
        return crystalType;
    }

    @Override
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        return new ItemStack(shardItem.get());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Needs a sturdy top face on the block below.
        return level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP);
    }
}
