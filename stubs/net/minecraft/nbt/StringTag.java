// Plain stand-in for Minecraft 1.20.1 (NBT string tag): written from the mod's call sites.
package net.minecraft.nbt;

public final class StringTag implements Tag {
    private final String data;

    private StringTag(String data) {
        this.data = data;
    }

    /** valueOf */
    public static StringTag m_129297_(String s) {
        if (s == null) throw new NullPointerException("Null string not allowed");
        return new StringTag(s);
    }

    String value() { return data; }

    @Override public byte m_7060_() { return TAG_STRING; }
    @Override public Tag m_6426_() { return this; }

    @Override public boolean equals(Object o) { return o instanceof StringTag t && t.data.equals(data); }
    @Override public int hashCode() { return data.hashCode(); }
    @Override public String toString() { return '"' + data.replace("\"", "\\\"") + '"'; }
}
