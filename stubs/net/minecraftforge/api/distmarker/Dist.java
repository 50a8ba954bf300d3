// Plain stand-in for Forge 1.20.1 (Dist): written from the mod's call sites.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
