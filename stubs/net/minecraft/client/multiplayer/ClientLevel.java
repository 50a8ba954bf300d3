// Plain stand-in for Minecraft 1.20.1 (client level): written from the mod's call sites.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/** The client's view of the single-player world: it shares the server level's storage. */
public class ClientLevel extends Level {
    public ClientLevel(ServerLevel server) {
        super(server);
    }
}
