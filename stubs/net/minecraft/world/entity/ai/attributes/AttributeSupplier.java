// Plain stand-in for Minecraft 1.20.1 (per-type attribute defaults and their builder): written from the mod's call sites.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    AttributeSupplier(Map<Attribute, Double> values) {
        this.values = new LinkedHashMap<>(values);
    }

    /** hasAttribute */
    public boolean m_22258_(Attribute attribute) { return values.containsKey(attribute); }

    /** getBaseValue; fails for an attribute the type does not have, as the host does. */
    public double m_22245_(Attribute attribute) {
        Double v = values.get(attribute);
        if (v == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return v;
    }

    /** A fresh instance for an entity, or null if the type lacks the attribute. */
    @Nullable
    public AttributeInstance createInstance(Attribute attribute) {
        Double v = values.get(attribute);
        return v == null ? null : new AttributeInstance(attribute, v);
    }

    public Map<Attribute, Double> values() { return values; }

    /** builder */
    public static Builder m_22244_() { return new Builder(); }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        /** add with the attribute's default */
        public Builder m_22266_(Attribute attribute) {
            values.put(attribute, attribute.m_22082_());
            return this;
        }

        /** add */
        public Builder m_22268_(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        /** build */
        public AttributeSupplier m_22265_() { return new AttributeSupplier(values); }
    }
}
