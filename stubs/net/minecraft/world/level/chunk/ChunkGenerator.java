// Plain stand-in for Minecraft 1.20.1 (ChunkGenerator): written from the mod's call sites.
package net.minecraft.world.level.chunk;

/** Handed to features and structure pieces; the stand-in world has no terrain generator behind it. */
public class ChunkGenerator {
}
