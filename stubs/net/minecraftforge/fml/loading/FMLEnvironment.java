// Plain stand-in for Forge 1.20.1 (FMLEnvironment): written from the mod's call sites.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** The stand-in runs as a single-player client with its integrated server. */
    public static final Dist dist = Dist.CLIENT;
}
