// Plain stand-in for Minecraft 1.20.1 (Biome): written from the mod's call sites.
package net.minecraft.world.level.biome;

/** A biome value; the mod only asks a biome holder for its key, so the value carries nothing. */
public class Biome {
}
