// Plain stand-in for Minecraft 1.20.1 (RenderShape): written from the mod's call sites.
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE,
    ENTITYBLOCK_ANIMATED,
    MODEL
}
