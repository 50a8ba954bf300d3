// Plain stand-in for Minecraft 1.20.1 (FeatureConfiguration): written from the mod's call sites.
package net.minecraft.world.level.levelgen.feature.configurations;

/** Settings a feature is placed with. */
public interface FeatureConfiguration {
}
