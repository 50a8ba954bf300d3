// Plain stand-in for Minecraft 1.20.1 (one attribute's value on a living entity): written from the mod's call sites.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    /** getAttribute */
    public Attribute m_22099_() { return attribute; }

    /** getBaseValue */
    public double m_22115_() { return baseValue; }

    /** setBaseValue */
    public void m_22100_(double value) { this.baseValue = value; }

    /** getValue: no modifiers are modelled, so this is the clamped base value. */
    public double m_22135_() { return attribute.m_6740_(baseValue); }
}
