// Plain stand-in for Minecraft 1.20.1 (spawn group data marker): written from the mod's call sites.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
