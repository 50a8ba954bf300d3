// Plain stand-in for Forge 1.20.1 (SimpleChannel): written from the mod's call sites.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import standin.Host;

/**
 * Each packet is written to a buffer (its id, then its encoder), read back by id through its
 * decoder and handed to its handler on the other side. The stand-in's one connection joins the
 * single-player client to Host's ServerPlayer.
 */
public class SimpleChannel {
    private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (byId.containsKey(id) || byType.containsKey(type)) {
            throw new IllegalArgumentException("Packet id " + id + " or " + type.getName() + " already registered on " + name);
        }
        Message<M> m = new Message<>(id, type, encoder, decoder, handler);
        byId.put(id, m);
        byType.put(type, m);
    }

    /** How many packet kinds are registered. */
    public int messageCount() {
        return byId.size();
    }

    /** Server to one player's client; a player with no client here (not Host's player) gets nothing. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.player() == null || target.player() != Host.player) return;
        deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
    }

    /** Client to server; the sender is the client's ServerPlayer. */
    public <M> void sendToServer(M message) {
        if (Host.player == null) throw new IllegalStateException("No world is open: nothing to send to");
        deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, Host.player));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context) {
        Message<M> out = (Message<M>) byType.get(message.getClass());
        if (out == null) throw new IllegalArgumentException("Unregistered packet " + message.getClass().getName() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(out.id());
        out.encoder().accept(message, buf);

        Message<Object> in = (Message<Object>) byId.get(buf.m_130242_());
        Object decoded = in.decoder().apply(buf);
        in.handler().accept(decoded, () -> context);
    }
}
