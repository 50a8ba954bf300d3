// Plain stand-in for Minecraft 1.20.1 (packet buffer over netty's ByteBuf): written from the mod's call sites.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;

/** Minecraft's packet encodings on top of a netty ByteBuf. */
public class FriendlyByteBuf {
    private static final int MAX_STRING_LENGTH = 32767;

    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    /** writeVarInt: 7 bits a byte, high bit set while more follow */
    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) {
            source.writeByte((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        source.writeByte(v);
        return this;
    }

    /** readVarInt */
    public int m_130242_() {
        int v = 0;
        int shift = 0;
        byte b;
        do {
            b = source.readByte();
            v |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 0x80) != 0);
        return v;
    }

    /** writeUtf: var-int byte length, then UTF-8 */
    public FriendlyByteBuf m_130070_(String s) {
        if (s.length() > MAX_STRING_LENGTH) {
            throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + MAX_STRING_LENGTH + ")");
        }
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(b.length);
        source.writeBytes(b);
        return this;
    }

    /** readUtf */
    public String m_130277_() {
        int n = m_130242_();
        if (n < 0 || n > MAX_STRING_LENGTH * 3) throw new IllegalStateException("The received encoded string buffer length is wrong: " + n);
        if (n > source.readableBytes()) throw new IllegalStateException("Not enough bytes for a string of " + n);
        byte[] b = new byte[n];
        source.readBytes(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    /** writeEnum: by ordinal */
    public FriendlyByteBuf m_130068_(Enum<?> e) { return m_130130_(e.ordinal()); }

    /** readEnum */
    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        T[] all = type.getEnumConstants();
        int i = m_130242_();
        if (i < 0 || i >= all.length) throw new IllegalStateException("Bad ordinal " + i + " for " + type.getSimpleName());
        return all[i];
    }

    /** writeByteArray: var-int length, then the bytes */
    public FriendlyByteBuf m_130087_(byte[] b) {
        m_130130_(b.length);
        source.writeBytes(b);
        return this;
    }

    /** readByteArray(max length) */
    public byte[] m_130101_(int maxLength) {
        int n = m_130242_();
        if (n < 0 || n > maxLength) throw new IllegalStateException("ByteArray with size " + n + " is bigger than allowed " + maxLength);
        if (n > source.readableBytes()) throw new IllegalStateException("Not enough bytes for a byte array of " + n);
        byte[] b = new byte[n];
        source.readBytes(b);
        return b;
    }

    /** writeBlockPos: packed into a long */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        source.writeLong(pos.m_121878_());
        return this;
    }

    /** readBlockPos */
    public BlockPos m_130135_() { return BlockPos.m_122022_(source.readLong()); }
}
