// Plain stand-in for Minecraft 1.20.1 (tag key): written from the mod's call sites.
package net.minecraft.tags;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * A named tag of one registry. Keys are interned, and each key holds its members
 * (the stand-in has no data packs: owners of the content add members with {@link #add}).
 */
public final class TagKey<T> {
    private static final Map<String, TagKey<?>> KEYS = new ConcurrentHashMap<>();

    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;
    private final Set<T> members = Collections.synchronizedSet(new LinkedHashSet<>());

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    /** create */
    @SuppressWarnings("unchecked")
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        String k = registry.m_135782_() + "/" + location;
        return (TagKey<T>) KEYS.computeIfAbsent(k, x -> new TagKey<>(registry, location));
    }

    /** Puts values into this tag. */
    @SafeVarargs
    public final TagKey<T> add(T... values) {
        Collections.addAll(members, values);
        return this;
    }

    public boolean contains(Object value) { return value != null && members.contains(value); }

    @Override public String toString() { return "TagKey[" + registry.m_135782_() + " / " + location + "]"; }
}
