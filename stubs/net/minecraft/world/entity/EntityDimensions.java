// Plain stand-in for Minecraft 1.20.1 (entity hitbox size): written from the mod's call sites.
package net.minecraft.world.entity;

/**
 * Hitbox width and height; scaling returns the same instance when fixed or when the factor is 1.
 */
public class EntityDimensions {
    public final float f_20377_; // width
    public final float f_20378_; // height
    public final boolean f_20379_; // fixed

    public EntityDimensions(float width, float height, boolean fixed) {
        this.f_20377_ = width;
        this.f_20378_ = height;
        this.f_20379_ = fixed;
    }

    /** scalable */
    public static EntityDimensions m_20395_(float width, float height) { return new EntityDimensions(width, height, false); }

    /** fixed */
    public static EntityDimensions m_20398_(float width, float height) { return new EntityDimensions(width, height, true); }

    /** scale */
    public EntityDimensions m_20388_(float factor) {
        if (f_20379_ || factor == 1.0F) return this;
        return new EntityDimensions(f_20377_ * factor, f_20378_ * factor, false);
    }

    @Override
    public String toString() { return "EntityDimensions[w=" + f_20377_ + ", h=" + f_20378_ + ", fixed=" + f_20379_ + "]"; }
}
