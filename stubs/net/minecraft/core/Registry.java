// Plain stand-in for Minecraft 1.20.1 (registry): written from the mod's call sites.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A plain id <-> object map, in registration order. */
public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /** key */
    public ResourceKey<? extends Registry<T>> m_123023_() { return key; }

    /** Adds an entry; an id can be registered only once. */
    public T register(ResourceLocation id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + key);
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    /** register(registry, id, value) */
    public static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
        registry.register(id, value);
        return value;
    }

    /** get */
    @Nullable
    public T m_7745_(@Nullable ResourceLocation id) { return id == null ? null : byId.get(id); }

    /** get(ResourceKey) */
    @Nullable
    public T m_6246_(@Nullable ResourceKey<T> k) { return k == null ? null : byId.get(k.m_135782_()); }

    /** getKey */
    @Nullable
    public ResourceLocation m_7981_(T value) { return byValue.get(value); }

    /** getResourceKey */
    public Optional<ResourceKey<T>> m_7854_(T value) {
        ResourceLocation id = byValue.get(value);
        return id == null ? Optional.empty() : Optional.of(ResourceKey.m_135785_(key, id));
    }

    /** getHolder: a holder for the entry under this key */
    public Optional<Holder<T>> m_203636_(ResourceKey<T> k) {
        T v = m_6246_(k);
        return v == null ? Optional.empty() : Optional.of(Holder.of(k, v));
    }

    /** containsKey */
    public boolean m_7804_(ResourceLocation id) { return byId.containsKey(id); }

    /** keySet */
    public Set<ResourceLocation> m_6566_() { return byId.keySet(); }

    /** entrySet by location */
    public Set<Map.Entry<ResourceLocation, T>> entries() { return byId.entrySet(); }

    public int size() { return byId.size(); }

    @Override public Iterator<T> iterator() { return byId.values().iterator(); }
}
