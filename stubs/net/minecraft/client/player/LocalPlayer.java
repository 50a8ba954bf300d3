// Plain stand-in for Minecraft 1.20.1 (client player): written from the mod's call sites.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * The client's side of the single-player player: it lives in the client level and shares the
 * server player's inventory, position, id and abilities.
 */
public class LocalPlayer extends Player {
    private final ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.m_20183_(), serverPlayer.m_146908_(), serverPlayer.m_6302_(), serverPlayer.m_150109_());
        this.serverPlayer = serverPlayer;
        m_20084_(serverPlayer.m_20148_());
        sharePositionWith(serverPlayer);
    }

    /** The integrated server's side of this player. */
    public ServerPlayer serverPlayer() { return serverPlayer; }

    @Override
    public Abilities m_150110_() { return serverPlayer.m_150110_(); }

    @Override
    public boolean m_7500_() { return serverPlayer.m_7500_(); }

    /**
     * tick: the body is shared with the server player, which has already moved it this tick; the
     * client side counts its own ticks and fires its player tick events.
     */
    @Override
    public void m_8119_() {
        f_19797_++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** closeContainer: the server closes its menu (the close packet), the client drops its menu and screen. */
    @Override
    public void m_6915_() {
        serverPlayer.m_6915_();
        f_36096_ = f_36095_;
        Minecraft.m_91087_().m_91152_(null);
    }
}
