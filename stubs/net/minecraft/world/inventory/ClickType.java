// Plain stand-in for Minecraft 1.20.1 (kinds of slot click): written from the mod's call sites.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP,
    QUICK_MOVE,
    SWAP,
    CLONE,
    THROW,
    QUICK_CRAFT,
    PICKUP_ALL
}
