// Plain stand-in for Minecraft 1.20.1 (item that places a block): written from the mod's call sites.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    /** getBlock */
    public Block m_40614_() {
        return block;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        return m_40576_(new BlockPlaceContext(context));
    }

    /**
     * place: asks the block for its placement state (getStateForPlacement), checks that it can
     * survive there, sets it, and uses up one item unless the player is in creative.
     */
    public InteractionResult m_40576_(BlockPlaceContext context) {
        if (!context.m_7059_()) return InteractionResult.FAIL;
        Level level = context.m_43725_();
        // The client side shares the server's world and inventory here, so only the server places.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        BlockState state = m_5965_(context);
        if (state == null) return InteractionResult.FAIL;
        BlockPos pos = context.m_8083_();
        if (!state.m_60710_(level, pos)) return InteractionResult.FAIL;
        level.m_46597_(pos, state);
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        if (player == null || !player.m_7500_()) {
            stack.m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }

    /** getPlacementState */
    @Nullable
    protected BlockState m_5965_(BlockPlaceContext context) {
        return block.m_5573_(context);
    }

    /** Block items take the block's name: "block.<namespace>.<path>". */
    @Override
    public String m_5524_() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        return id == null ? m_41467_() : "block." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }
}
