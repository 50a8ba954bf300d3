// Plain stand-in for Minecraft 1.20.1 (block state property): written from the mod's call sites.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/** A named property with a fixed, ordered list of values. Equal when name, type and values agree. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;
    private final List<T> values;

    protected Property(String name, Class<T> type, List<T> values) {
        if (values.isEmpty()) throw new IllegalArgumentException("Property " + name + " has no values");
        this.name = name;
        this.type = type;
        this.values = List.copyOf(values);
    }

    /** getName */
    public String m_61708_() { return name; }

    /** getValueClass */
    public Class<T> m_61709_() { return type; }

    /** getPossibleValues */
    public Collection<T> m_6908_() { return values; }

    /** getName(value) */
    public abstract String m_6940_(T value);

    /** getValue(name) */
    public Optional<T> m_6215_(String valueName) {
        for (T v : values) if (m_6940_(v).equals(valueName)) return Optional.of(v);
        return Optional.empty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Property<?> p)) return false;
        return name.equals(p.name) && type == p.type && values.equals(p.values);
    }

    @Override
    public int hashCode() { return Objects.hash(name, type, values); }

    @Override
    public String toString() { return "Property{" + name + "=" + values + "}"; }
}
