// Plain stand-in for Minecraft 1.20.1 (synced value kinds): written from the mod's call sites.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    /** BYTE */
    public static final EntityDataSerializer<Byte> f_135027_ =
            EntityDataSerializer.simple((b, v) -> b.writeByte(v), b -> b.readByte());
    /** INT (var int) */
    public static final EntityDataSerializer<Integer> f_135028_ =
            EntityDataSerializer.simple((b, v) -> b.m_130130_(v), b -> b.m_130242_());
    /** FLOAT */
    public static final EntityDataSerializer<Float> f_135029_ =
            EntityDataSerializer.simple((b, v) -> b.writeFloat(v), b -> b.readFloat());
    /** STRING */
    public static final EntityDataSerializer<String> f_135030_ =
            EntityDataSerializer.simple((b, v) -> b.m_130070_(v), b -> b.m_130277_());
    /** BOOLEAN */
    public static final EntityDataSerializer<Boolean> f_135035_ =
            EntityDataSerializer.simple((b, v) -> b.writeBoolean(v), b -> b.readBoolean());

    private EntityDataSerializers() {
    }
}
