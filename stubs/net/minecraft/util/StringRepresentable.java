// Plain stand-in for Minecraft 1.20.1 (named enum values): written from the mod's call sites.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.function.Supplier;

public interface StringRepresentable {
    /** getSerializedName */
    String m_7912_();

    /** fromEnum: a codec that writes and reads an enum value by its serialized name */
    static <E extends Enum<E> & StringRepresentable> Codec<E> m_216439_(Supplier<E[]> values) {
        E[] all = values.get();
        return Codec.STRING.flatXmap(name -> {
            for (E e : all) {
                if (e.m_7912_().equals(name)) return DataResult.success(e);
            }
            return DataResult.error(() -> "Unknown element name: " + name);
        }, e -> DataResult.success(e.m_7912_()));
    }
}
