// Plain stand-in for Minecraft 1.20.1 (kind of particle): written from the mod's call sites.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleType<T extends ParticleOptions> {
    private final ResourceLocation id;

    public ParticleType(ResourceLocation id) {
        this.id = id;
    }

    /** The particle's id (stand-in accessor). */
    public ResourceLocation id() { return id; }

    @Override public String toString() { return "ParticleType[" + id + "]"; }
}
