// Plain stand-in for Minecraft 1.20.1 (numeric and array NBT tags): written from the mod's call sites.
package net.minecraft.nbt;

import java.util.Arrays;

/** One class for the number tags and the byte/int array tags, told apart by their type id. */
final class ValueTag implements Tag {
    private final byte id;
    private final Object value;

    ValueTag(byte id, Object value) {
        this.id = id;
        this.value = value;
    }

    Object value() { return value; }

    boolean isNumeric() { return id >= TAG_BYTE && id <= TAG_DOUBLE; }

    Number number() { return isNumeric() ? (Number) value : 0; }

    @Override public byte m_7060_() { return id; }

    @Override
    public Tag m_6426_() {
        if (value instanceof byte[] b) return new ValueTag(id, b.clone());
        if (value instanceof int[] i) return new ValueTag(id, i.clone());
        return this; // numbers are immutable
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ValueTag t) || t.id != id) return false;
        if (value instanceof byte[] b) return Arrays.equals(b, (byte[]) t.value);
        if (value instanceof int[] i) return Arrays.equals(i, (int[]) t.value);
        return value.equals(t.value);
    }

    @Override
    public int hashCode() {
        if (value instanceof byte[] b) return Arrays.hashCode(b);
        if (value instanceof int[] i) return Arrays.hashCode(i);
        return value.hashCode();
    }

    @Override
    public String toString() {
        if (value instanceof byte[] b) return Arrays.toString(b);
        if (value instanceof int[] i) return Arrays.toString(i);
        return String.valueOf(value);
    }
}
