// Plain stand-in for Minecraft 1.20.1 (creates a server-side menu): written from the mod's call sites.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

@FunctionalInterface
public interface MenuConstructor {
    /** createMenu */
    @Nullable
    AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player);
}
