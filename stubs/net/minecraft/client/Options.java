// Plain stand-in for Minecraft 1.20.1 (client options): written from the mod's call sites.
package net.minecraft.client;

/** Client settings. */
public class Options {
    /** hideGui (F1) */
    public boolean f_92062_;
}
