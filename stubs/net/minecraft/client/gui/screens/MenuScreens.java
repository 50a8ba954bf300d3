// Plain stand-in for Minecraft 1.20.1 (menu screen factories): written from the mod's call sites.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** Which screen opens for which menu type. */
public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    /** register */
    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(
            MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        if (SCREENS.put(type, factory) != null) throw new IllegalStateException("Duplicate screen registration for " + type);
    }

    /** Forge: the factory for a menu type, if one was registered. */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> Optional<ScreenConstructor<T, ?>> getScreenFactory(
            MenuType<T> type, Minecraft minecraft, int windowId, Component title) {
        return Optional.ofNullable((ScreenConstructor<T, ?>) SCREENS.get(type));
    }

    /**
     * Opens the screen for a client-side menu as the client does when a menu opens: the menu
     * becomes the local player's container menu and its screen is set. False when no screen is
     * registered for the type.
     */
    public static <T extends AbstractContainerMenu> boolean open(MenuType<T> type, T menu, Component title) {
        Minecraft mc = Minecraft.m_91087_();
        Optional<ScreenConstructor<T, ?>> factory = getScreenFactory(type, mc, menu.f_38840_, title);
        if (factory.isEmpty() || mc.f_91074_ == null) return false;
        Screen screen = factory.get().m_96214_(menu, mc.f_91074_.m_150109_(), title);
        mc.f_91074_.f_36096_ = menu;
        mc.m_91152_(screen);
        return true;
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        /** create */
        U m_96214_(T menu, Inventory inventory, Component title);
    }
}
