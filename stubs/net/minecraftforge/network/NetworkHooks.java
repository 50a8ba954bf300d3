// Plain stand-in for Forge 1.20.1 (NetworkHooks): written from the mod's call sites.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import java.util.function.Consumer;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import standin.Host;

public class NetworkHooks {
    private static int windowId;

    public static void openScreen(ServerPlayer player, MenuProvider provider) {
        openScreen(player, provider, buf -> { });
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        openScreen(player, provider, buf -> buf.m_130064_(pos));
    }

    /**
     * The server builds the menu and makes it the player's open menu; the client (Host's player
     * only) builds its menu from the message's extra data and opens the screen for it.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        player.m_6915_();
        windowId = windowId % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(windowId, player.m_150109_(), player);
        if (menu == null) return;
        FriendlyByteBuf extra = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extra);
        player.f_36096_ = menu;
        if (player == Host.player) openOnClient(menu.m_6772_(), windowId, provider.m_5446_(), extra);
    }

    private static <T extends AbstractContainerMenu> void openOnClient(MenuType<T> type, int id, Component title, FriendlyByteBuf extra) {
        T clientMenu = type.supplier() instanceof IContainerFactory<T> factory
                ? factory.create(id, Host.localPlayer.m_150109_(), extra)
                : type.m_39985_(id, Host.localPlayer.m_150109_());
        MenuScreens.open(type, clientMenu, title);
        Host.syncMenu();
    }
}
