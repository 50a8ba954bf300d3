// Plain stand-in for Minecraft 1.20.1 (block item named after itself, e.g. berries that plant a bush): written from the mod's call sites.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class ItemNameBlockItem extends BlockItem {

    public ItemNameBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    /** Keeps the item's own name instead of the block's. */
    @Override
    public String m_5524_() {
        return m_41467_();
    }
}
