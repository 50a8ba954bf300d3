// Plain stand-in for Minecraft 1.20.1 (RandomState): written from the mod's call sites.
package net.minecraft.world.level.levelgen;

/** The noise state a chunk generator reads heights with; the stand-in has no noise, so it holds nothing. */
public final class RandomState {
}
