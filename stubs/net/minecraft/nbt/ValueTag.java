// Plain stand-in for Minecraft 1.20.1 (numeric and array NBT tags): written from the mod's call sites.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/** One class for the byte/short/int/long/float/double and byte/int/long array tags, told apart by id. */
public final class ValueTag implements Tag {
    private final byte id;
    private final Object value;

    public ValueTag(byte id, Object value) {
        this.id = id;
        this.value = value;
    }

    public Object value() { return value; }

    public boolean isNumeric() { return id >= TAG_BYTE && id <= TAG_DOUBLE; }

    public Number number() { return isNumeric() ? (Number) value : 0; }

    @Override public byte m_7060_() { return id; }

    @Override
    public Tag m_6426_() {
        if (value instanceof byte[] b) return new ValueTag(id, b.clone());
        if (value instanceof int[] i) return new ValueTag(id, i.clone());
        if (value instanceof long[] l) return new ValueTag(id, l.clone());
        return this; // immutable values
    }

    @Override
    public String m_7916_() {
        if (value instanceof byte[] b) return Arrays.toString(b);
        if (value instanceof int[] i) return Arrays.toString(i);
        if (value instanceof long[] l) return Arrays.toString(l);
        return String.valueOf(value);
    }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (id) {
            case TAG_BYTE -> out.writeByte((Byte) value);
            case TAG_SHORT -> out.writeShort((Short) value);
            case TAG_INT -> out.writeInt((Integer) value);
            case TAG_LONG -> out.writeLong((Long) value);
            case TAG_FLOAT -> out.writeFloat((Float) value);
            case TAG_DOUBLE -> out.writeDouble((Double) value);
            case TAG_BYTE_ARRAY -> { byte[] b = (byte[]) value; out.writeInt(b.length); out.write(b); }
            case TAG_INT_ARRAY -> { int[] a = (int[]) value; out.writeInt(a.length); for (int v : a) out.writeInt(v); }
            case TAG_LONG_ARRAY -> { long[] a = (long[]) value; out.writeInt(a.length); for (long v : a) out.writeLong(v); }
            default -> throw new IOException("bad tag id " + id);
        }
    }

    static ValueTag readPayload(byte id, DataInput in) throws IOException {
        switch (id) {
            case TAG_BYTE: return new ValueTag(id, in.readByte());
            case TAG_SHORT: return new ValueTag(id, in.readShort());
            case TAG_INT: return new ValueTag(id, in.readInt());
            case TAG_LONG: return new ValueTag(id, in.readLong());
            case TAG_FLOAT: return new ValueTag(id, in.readFloat());
            case TAG_DOUBLE: return new ValueTag(id, in.readDouble());
            case TAG_BYTE_ARRAY: { byte[] b = new byte[in.readInt()]; in.readFully(b); return new ValueTag(id, b); }
            case TAG_INT_ARRAY: { int[] a = new int[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return new ValueTag(id, a); }
            case TAG_LONG_ARRAY: { long[] a = new long[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readLong(); return new ValueTag(id, a); }
            default: throw new IOException("bad tag id " + id);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ValueTag t) || t.id != id) return false;
        if (value instanceof byte[] b) return Arrays.equals(b, (byte[]) t.value);
        if (value instanceof int[] i) return Arrays.equals(i, (int[]) t.value);
        if (value instanceof long[] l) return Arrays.equals(l, (long[]) t.value);
        return value.equals(t.value);
    }

    @Override public int hashCode() { return id * 31 + m_7916_().hashCode(); }

    @Override public String toString() { return m_7916_(); }
}
