// Plain stand-in for Minecraft 1.20.1 (coloured dust particle): written from the mod's call sites.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    public static final ParticleType<DustParticleOptions> TYPE = new ParticleType<>(new net.minecraft.resources.ResourceLocation("minecraft", "dust"));

    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = new Vector3f(color);
        this.scale = Math.max(0.01F, Math.min(4.0F, scale));
    }

    @Override public String toString() { return "dust " + color + " x" + scale; }

    /**
     * Returns this stub's own TYPE, where Minecraft returns ParticleTypes.DUST.
     */
    @Override public ParticleType<?> m_6012_() { return TYPE; }
}
