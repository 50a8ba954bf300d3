// Plain stand-in for Minecraft 1.20.1 (registry holder): written from the mod's call sites.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/** A value, with the registry key it is known by (if any). */
public interface Holder<T> {
    /** value */
    T m_203334_();

    /** unwrapKey */
    Optional<ResourceKey<T>> m_203543_();

    /** is(ResourceKey) */
    default boolean m_203565_(ResourceKey<T> key) {
        return m_203543_().map(key::equals).orElse(false);
    }

    /** is(ResourceLocation) */
    default boolean m_203373_(net.minecraft.resources.ResourceLocation id) {
        return m_203543_().map(k -> k.m_135782_().equals(id)).orElse(false);
    }

    /** is(TagKey): membership as the tag stand-in records it */
    default boolean m_203656_(TagKey<T> tag) {
        return tag.contains(m_203334_());
    }

    /** direct: a holder without a key */
    static <T> Holder<T> m_205709_(T value) {
        return new Simple<>(null, value);
    }

    /** A holder for a registered value. */
    static <T> Holder<T> of(ResourceKey<T> key, T value) {
        return new Simple<>(key, value);
    }

    record Simple<T>(ResourceKey<T> key, T value) implements Holder<T> {
        @Override public T m_203334_() { return value; }
        @Override public Optional<ResourceKey<T>> m_203543_() { return Optional.ofNullable(key); }
    }
}
