// Plain stand-in for Minecraft 1.20.1 (particle without options): written from the mod's call sites.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(ResourceLocation id) {
        super(id);
    }

    @Override public SimpleParticleType m_6012_() { return this; }
}
