// Plain stand-in for Forge 1.20.1 (IClientItemExtensions): written from the mod's call sites.
package net.minecraftforge.client.extensions.common;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Client-side hooks an item can give (Item.initializeClient). */
public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {};

    /** The item's own renderer; null means the item is drawn from its plain model. */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return null;
    }

    static IClientItemExtensions of(ItemStack stack) {
        return of(stack.m_41720_());
    }

    /** Asks the item once (Item.initializeClient) and keeps the answer. */
    static IClientItemExtensions of(Item item) {
        return Cache.BY_ITEM.computeIfAbsent(item, i -> {
            IClientItemExtensions[] found = {DEFAULT};
            i.initializeClient(ext -> found[0] = ext);
            return found[0];
        });
    }

    final class Cache {
        private static final Map<Item, IClientItemExtensions> BY_ITEM = new WeakHashMap<>();

        private Cache() {}
    }
}
