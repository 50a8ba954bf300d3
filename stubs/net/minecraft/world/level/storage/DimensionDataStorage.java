// Plain stand-in for Minecraft 1.20.1 (DimensionDataStorage): written from the mod's call sites.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * A world's saved data by name. Loaded data is cached; {@link #m_78151_()} writes the dirty
 * entries to the stored tags ("the disk"), from which a new storage can be made.
 */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new LinkedHashMap<>();
    private final Map<String, CompoundTag> saved;

    public DimensionDataStorage() {
        this(new HashMap<>());
    }

    /** A storage over tags saved earlier (see {@link #savedTags()}). */
    public DimensionDataStorage(Map<String, CompoundTag> savedTags) {
        this.saved = new HashMap<>();
        savedTags.forEach((k, v) -> saved.put(k, v.m_6426_()));
    }

    /** computeIfAbsent: the cached data, else the saved tag loaded, else a fresh one (kept). */
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> loader, Supplier<T> factory, String name) {
        T data = m_164858_(loader, name);
        if (data != null) return data;
        T fresh = factory.get();
        m_164855_(name, fresh);
        return fresh;
    }

    /** get: the cached or saved data, or null. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164858_(Function<CompoundTag, T> loader, String name) {
        SavedData cached = cache.get(name);
        if (cached != null) return (T) cached;
        CompoundTag tag = saved.get(name);
        if (tag == null) return null;
        T loaded = loader.apply(tag.m_128469_("data").m_6426_());
        cache.put(name, loaded);
        return loaded;
    }

    /** set */
    public void m_164855_(String name, SavedData data) {
        cache.put(name, data);
    }

    /** save: writes every dirty entry and clears its dirty mark. */
    public void m_78151_() {
        cache.forEach((name, data) -> {
            if (data.m_77764_()) {
                CompoundTag root = new CompoundTag();
                root.m_128365_("data", data.m_7176_(new CompoundTag()));
                saved.put(name, root);
                data.m_77760_(false);
            }
        });
    }

    /** Copies of the saved tags by name. */
    public Map<String, CompoundTag> savedTags() {
        Map<String, CompoundTag> out = new HashMap<>();
        saved.forEach((k, v) -> out.put(k, v.m_6426_()));
        return out;
    }
}
