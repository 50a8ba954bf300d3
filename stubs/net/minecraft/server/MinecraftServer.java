// Plain stand-in for Minecraft 1.20.1 (MinecraftServer): written from the mod's call sites.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** The integrated server: its levels, its advancements and the server tick. */
public class MinecraftServer {
    private final List<ServerLevel> levels = new ArrayList<>();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();

    /** Called by ServerLevel's constructor. */
    public void addLevel(ServerLevel level) {
        levels.add(level);
    }

    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    /** tickServer: the Forge server tick events around one tick of every level. */
    public void m_5705_(BooleanSupplier hasTime) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (ServerLevel level : new ArrayList<>(levels)) level.m_8793_(hasTime);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    public void tick() {
        m_5705_(() -> true);
    }
}
