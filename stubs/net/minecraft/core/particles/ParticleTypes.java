// Plain stand-in for Minecraft 1.20.1 (vanilla particles): written from the mod's call sites.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    /** happy villager (cast set) */
    public static final SimpleParticleType f_123748_ = simple("happy_villager");
    /** white ash (cast drying) */
    public static final SimpleParticleType f_123790_ = simple("white_ash");

    private ParticleTypes() {
    }

    private static SimpleParticleType simple(String name) {
        return new SimpleParticleType(new ResourceLocation("minecraft", name));
    }
}
