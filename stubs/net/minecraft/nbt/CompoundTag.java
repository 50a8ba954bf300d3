// Plain stand-in for Minecraft 1.20.1 (NBT compound tag): written from the mod's call sites.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    /**
     * In this stub the entries sit in insertion order. Minecraft's CompoundTag keeps them in a
     * HashMap, so its key order does not follow insertion.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public CompoundTag() {
    }

    @Override public byte m_7060_() { return TAG_COMPOUND; }

    /** copy */
    @Override
    public CompoundTag m_6426_() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.tags.put(k, v.m_6426_()));
        return c;
    }

    // ---- put ----
    /** put */
    public Tag m_128365_(String key, Tag value) {
        if (value == null) throw new NullPointerException("Invalid null NBT value with key " + key);
        return tags.put(key, value);
    }
    /** putByte */
    public void m_128344_(String key, byte v) { tags.put(key, new ValueTag(TAG_BYTE, v)); }
    /** putShort */
    public void m_128376_(String key, short v) { tags.put(key, new ValueTag(TAG_SHORT, v)); }
    /** putInt */
    public void m_128405_(String key, int v) { tags.put(key, new ValueTag(TAG_INT, v)); }
    /** putLong */
    public void m_128356_(String key, long v) { tags.put(key, new ValueTag(TAG_LONG, v)); }
    /** putFloat */
    public void m_128350_(String key, float v) { tags.put(key, new ValueTag(TAG_FLOAT, v)); }
    /** putDouble */
    public void m_128347_(String key, double v) { tags.put(key, new ValueTag(TAG_DOUBLE, v)); }
    /** putString */
    public void m_128359_(String key, String v) { tags.put(key, StringTag.m_129297_(v)); }
    /** putByteArray */
    public void m_128382_(String key, byte[] v) { tags.put(key, new ValueTag(TAG_BYTE_ARRAY, v)); }
    /** putIntArray */
    public void m_128385_(String key, int[] v) { tags.put(key, new ValueTag(TAG_INT_ARRAY, v)); }
    /** putBoolean: stored as a byte */
    public void m_128379_(String key, boolean v) { m_128344_(key, (byte) (v ? 1 : 0)); }
    /** putUUID: stored as four ints */
    public void m_128362_(String key, UUID id) {
        m_128385_(key, new int[] {(int) (id.getMostSignificantBits() >> 32), (int) id.getMostSignificantBits(),
                (int) (id.getLeastSignificantBits() >> 32), (int) id.getLeastSignificantBits()});
    }

    // ---- get ----
    /** contains */
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    /** contains with a type id (99 = any number) */
    public boolean m_128425_(String key, int type) {
        Tag t = tags.get(key);
        int id = t == null ? TAG_END : t.m_7060_();
        if (id == type) return true;
        return type == TAG_ANY_NUMERIC && id >= TAG_BYTE && id <= TAG_DOUBLE;
    }

    private Number num(String key) {
        return tags.get(key) instanceof ValueTag v ? v.number() : 0;
    }
    /** getByte */
    public byte m_128445_(String key) { return num(key).byteValue(); }
    /** getShort */
    public short m_128448_(String key) { return num(key).shortValue(); }
    /** getInt */
    public int m_128451_(String key) { return num(key).intValue(); }
    /** getLong */
    public long m_128454_(String key) { return num(key).longValue(); }
    /** getFloat */
    public float m_128457_(String key) { return num(key).floatValue(); }
    /** getDouble */
    public double m_128459_(String key) { return num(key).doubleValue(); }
    /** getBoolean */
    public boolean m_128471_(String key) { return m_128445_(key) != 0; }
    /** getString: "" when absent or not a string */
    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag s ? s.value() : "";
    }
    /** getByteArray */
    public byte[] m_128463_(String key) {
        return tags.get(key) instanceof ValueTag v && v.m_7060_() == TAG_BYTE_ARRAY ? (byte[]) v.value() : new byte[0];
    }
    /** getIntArray */
    public int[] m_128465_(String key) {
        return tags.get(key) instanceof ValueTag v && v.m_7060_() == TAG_INT_ARRAY ? (int[]) v.value() : new int[0];
    }
    /** getCompound: the stored compound, or a new empty one (not stored) */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }
    /** getList: the stored list if its elements have the given type, else a new empty one (not stored) */
    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.elementType() == type)) return l;
        return new ListTag();
    }
    /** hasUUID */
    public boolean m_128403_(String key) {
        return tags.get(key) instanceof ValueTag v && v.m_7060_() == TAG_INT_ARRAY && ((int[]) v.value()).length == 4;
    }
    /** getUUID */
    public UUID m_128342_(String key) {
        int[] a = m_128465_(key);
        if (a.length != 4) throw new IllegalArgumentException("No UUID under " + key);
        return new UUID(((long) a[0] << 32) | (a[1] & 0xFFFFFFFFL), ((long) a[2] << 32) | (a[3] & 0xFFFFFFFFL));
    }

    /** remove */
    public void m_128473_(String key) { tags.remove(key); }
    /** isEmpty */
    public boolean m_128456_() { return tags.isEmpty(); }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }

    /**
     * This stub's text lists entries in insertion order with bare keys. Minecraft's SNBT text
     * sorts the keys and quotes any key that needs quoting.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
