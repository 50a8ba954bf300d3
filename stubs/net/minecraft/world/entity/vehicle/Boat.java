// Plain stand-in for Minecraft 1.20.1 (boat placed by world generation): written from the mod's call sites.
package net.minecraft.world.entity.vehicle;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** A boat that stays where it is put (no riding or paddling in the stand-in). */
public class Boat extends Entity {

    public enum Type {
        OAK("oak"), SPRUCE("spruce"), BIRCH("birch"), JUNGLE("jungle"), ACACIA("acacia"), CHERRY("cherry"),
        DARK_OAK("dark_oak"), MANGROVE("mangrove"), BAMBOO("bamboo");

        private final String name;

        Type(String name) { this.name = name; }

        /** getName */
        public String m_38429_() { return name; }

        /** byName, oak for anything unknown */
        public static Type m_38432_(String name) {
            for (Type t : values()) if (t.name.equals(name)) return t;
            return OAK;
        }
    }

    private Type variant = Type.OAK;

    public Boat(EntityType<? extends Boat> type, Level level) {
        super(type, level);
    }

    public Boat(Level level, double x, double y, double z) {
        this(EntityType.f_20552_, level);
        m_6034_(x, y, z);
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
    }

    @Override
    protected void m_8097_() {
    }

    /** setVariant */
    public void m_28464_(Type type) { this.variant = type; }

    /** getVariant */
    public Type m_28554_() { return variant; }

    @Override
    public boolean m_6087_() { return !m_213877_(); }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128359_("Type", variant.m_38429_());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Type")) variant = Type.m_38432_(tag.m_128461_("Type"));
    }
}
