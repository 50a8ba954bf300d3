// Plain stand-in for Minecraft 1.20.1 (PushReaction): written from the mod's call sites.
package net.minecraft.world.level.material;

/** What a piston push does to a block. */
public enum PushReaction {
    NORMAL,
    DESTROY,
    BLOCK,
    IGNORE,
    PUSH_ONLY
}
