// Plain stand-in for Minecraft 1.20.1 (hands): written from the mod's call sites.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
