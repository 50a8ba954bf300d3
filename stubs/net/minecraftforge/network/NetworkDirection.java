// Plain stand-in for Forge 1.20.1 (NetworkDirection): written from the mod's call sites.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER, PLAY_TO_CLIENT
}
