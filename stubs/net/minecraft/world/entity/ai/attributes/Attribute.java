// Plain stand-in for Minecraft 1.20.1 (attribute kinds with default and range): written from the mod's call sites.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    private final double min;
    private final double max;

    public Attribute(String descriptionId, double defaultValue, double min, double max) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    /** getDefaultValue */
    public double m_22082_() { return defaultValue; }

    /** sanitizeValue: clamp into the range */
    public double m_6740_(double value) {
        if (Double.isNaN(value)) return min;
        return Math.max(min, Math.min(max, value));
    }

    /** getDescriptionId */
    public String m_22087_() { return descriptionId; }

    @Override
    public String toString() { return descriptionId; }
}
