// Plain stand-in for Minecraft 1.20.1 (NBT tag): written from the mod's call sites.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte TAG_END = 0;
    byte TAG_BYTE = 1;
    byte TAG_SHORT = 2;
    byte TAG_INT = 3;
    byte TAG_LONG = 4;
    byte TAG_FLOAT = 5;
    byte TAG_DOUBLE = 6;
    byte TAG_BYTE_ARRAY = 7;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;
    byte TAG_INT_ARRAY = 11;
    byte TAG_LONG_ARRAY = 12;
    int TAG_ANY_NUMERIC = 99;

    /** Type id. */
    byte m_7060_();

    /** Deep copy. */
    Tag m_6426_();

    /** Plain text form. */
    String m_7916_();

    void write(DataOutput out) throws IOException;

    /** Reads the payload of a tag whose type id was already read. */
    static Tag read(byte id, DataInput in) throws IOException {
        switch (id) {
            case TAG_STRING: return StringTag.m_129297_(in.readUTF());
            case TAG_LIST: return ListTag.readPayload(in);
            case TAG_COMPOUND: return CompoundTag.readPayload(in);
            default: return ValueTag.readPayload(id, in);
        }
    }
}
