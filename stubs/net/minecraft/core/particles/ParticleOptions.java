// Plain stand-in for Minecraft 1.20.1 (particle to spawn): written from the mod's call sites.
package net.minecraft.core.particles;

public interface ParticleOptions {
    /** getType */
    ParticleType<?> m_6012_();
}
