// Plain stand-in for Minecraft 1.20.1 (a living entity's attribute instances): written from the mod's call sites.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    /** getInstance */
    @Nullable
    public AttributeInstance m_22146_(Attribute attribute) {
        return instances.computeIfAbsent(attribute, supplier::createInstance);
    }

    /** hasAttribute */
    public boolean m_22171_(Attribute attribute) { return supplier.m_22258_(attribute); }

    /** getValue */
    public double m_22181_(Attribute attribute) {
        // Minecraft reads the supplier's value when no instance exists yet; this stub creates and
        // keeps an instance instead.
        AttributeInstance inst = m_22146_(attribute);
        if (inst == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return inst.m_22135_();
    }
}
