// Plain stand-in for Minecraft 1.20.1 (registry): written from the mod's call sites.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

/** A plain id <-> object map, in registration order. */
public class Registry<T> implements Iterable<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();

    /** Adds an entry; an id can be registered only once. */
    public T register(ResourceLocation id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id);
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    /** get */
    @Nullable
    public T m_7745_(@Nullable ResourceLocation id) { return id == null ? null : byId.get(id); }

    /** getKey */
    @Nullable
    public ResourceLocation m_7981_(T value) { return byValue.get(value); }

    @Override public Iterator<T> iterator() { return byId.values().iterator(); }
}
