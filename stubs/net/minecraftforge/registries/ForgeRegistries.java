// Plain stand-in for Forge 1.20.1 (ForgeRegistries): written from the mod's call sites.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;

public final class ForgeRegistries {
    // Every registry by name; blocks and items come first, so registration fires them first.
    private static final Map<ResourceLocation, ForgeRegistry<?>> ALL = new LinkedHashMap<>();

    public static final IForgeRegistry<Block> BLOCKS = make("block");
    public static final IForgeRegistry<Item> ITEMS = make("item");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("entity_type");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make("block_entity_type");
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = make("menu");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event");
    public static final IForgeRegistry<Feature<?>> FEATURES = make("worldgen/feature");
    public static final IForgeRegistry<VillagerProfession> VILLAGER_PROFESSIONS = make("villager_profession");

    private ForgeRegistries() {
    }

    private static <T> IForgeRegistry<T> make(String path) {
        return byName(new ResourceLocation("minecraft", path));
    }

    /** The registry with this name, created empty on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> IForgeRegistry<T> byName(ResourceLocation name) {
        return (IForgeRegistry<T>) ALL.computeIfAbsent(name, ForgeRegistry::new);
    }

    /** The registry a vanilla registry key (Registries.X) names. */
    public static <T> IForgeRegistry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return byName(key.m_135782_());
    }

    /** All registries, blocks and items first, then in creation order. */
    public static synchronized List<IForgeRegistry<?>> all() {
        return new ArrayList<>(ALL.values());
    }
}
