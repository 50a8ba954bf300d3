// Plain stand-in for Forge 1.20.1 (PacketDistributor): written from the mod's call sites.
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget((ServerPlayer) target.get());
    }

    /** Where a clientbound packet goes: one player's client. */
    public record PacketTarget(ServerPlayer player) {
    }
}
