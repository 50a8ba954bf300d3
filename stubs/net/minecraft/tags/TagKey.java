// Plain stand-in for Minecraft 1.20.1 (tag key): written from the mod's call sites.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.MiniJson;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A named tag of one registry. Keys are interned, and each key holds its members
 * (owners of the content add members with {@link #add}; a tag's data file adds the ids it lists).
 */
public final class TagKey<T> {
    private static final Map<String, TagKey<?>> KEYS = new ConcurrentHashMap<>();
    /** The game's data packs keep these registries' tags under plural directories (tags/blocks, not tags/block). */
    private static final Map<String, String> PLURAL_DIRECTORIES = Map.of("block", "blocks", "item", "items",
            "entity_type", "entity_types", "fluid", "fluids", "game_event", "game_events");

    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;
    private final Set<T> members = Collections.synchronizedSet(new LinkedHashSet<>());
    private volatile Set<ResourceLocation> dataIds;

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

    /** Members added here, or whose registry id the tag's data file (data/<ns>/tags/<registry directory>/<path>.json) lists. */
    @SuppressWarnings("unchecked")
    public boolean contains(Object value) {
        if (value == null) return false;
        if (members.contains(value)) return true;
        ResourceLocation id = ForgeRegistries.byKey(registry).getKey((T) value);
        return id != null && dataIds().contains(id);
    }

    private Set<ResourceLocation> dataIds() {
        if (dataIds == null) {
            Set<ResourceLocation> ids = new LinkedHashSet<>();
            String directory = registry.m_135782_().m_135815_();
            String path = "data/" + location.m_135827_() + "/tags/" + PLURAL_DIRECTORIES.getOrDefault(directory, directory)
                    + "/" + location.m_135815_() + ".json";
            try (InputStream in = TagKey.class.getClassLoader().getResourceAsStream(path)) {
                if (in != null) {
                    Map<?, ?> json = (Map<?, ?>) MiniJson.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    for (Object v : (List<?>) json.get("values")) ids.add(new ResourceLocation((String) v));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            dataIds = ids;
        }
        return dataIds;
    }

    @Override public String toString() { return "TagKey[" + registry.m_135782_() + " / " + location + "]"; }
}
