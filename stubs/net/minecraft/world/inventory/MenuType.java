// Plain stand-in for Minecraft 1.20.1 (kind of menu and its client-side factory): written from the mod's call sites.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;
import net.minecraftforge.registries.ForgeRegistries;

public class MenuType<T extends AbstractContainerMenu> {

    /** The villager / trader menu. */
    public static final MenuType<MerchantMenu> MERCHANT = register("merchant", MerchantMenu::new);

    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) {
        this.constructor = constructor;
    }

    /** create: builds the client-side menu for a container id. */
    public T m_39985_(int id, Inventory inventory) {
        return constructor.m_39994_(id, inventory);
    }

    /**
     * Forge: builds the client-side menu with the extra data the server sent; factories that
     * take no data ignore it.
     */
    @SuppressWarnings("unchecked")
    public T create(int id, Inventory inventory, FriendlyByteBuf extraData) {
        if (constructor instanceof IContainerFactory<?> factory) {
            return ((IContainerFactory<T>) factory).create(id, inventory, extraData);
        }
        return m_39985_(id, inventory);
    }

    /** The factory this type was made with (Forge's IContainerFactory is one). */
    public MenuSupplier<T> supplier() {
        return constructor;
    }

    private static <T extends AbstractContainerMenu> MenuType<T> register(String id, MenuSupplier<T> supplier) {
        MenuType<T> type = new MenuType<>(supplier);
        ForgeRegistries.MENU_TYPES.register(new ResourceLocation("minecraft", id), type);
        return type;
    }

    /** Builds a menu from a container id and the player's inventory. */
    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T m_39994_(int id, Inventory inventory);
    }
}
