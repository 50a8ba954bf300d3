// Plain stand-in for Minecraft 1.20.1 (entity that shows an item): written from the mod's call sites.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

public interface ItemSupplier {
    /** getItem */
    ItemStack m_7846_();
}
