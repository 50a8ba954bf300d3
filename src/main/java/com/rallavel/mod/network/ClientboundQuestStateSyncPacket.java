/*
 * Sends a player's accepted and completed quest ids, snapshotted from QuestState by of, to that
 * player's client, which hands them to ClientQuestState.update. On the wire each list is a count
 * followed by its strings: accepted first, then completed.
 */
package com.rallavel.mod.network;

import com.rallavel.mod.client.ClientQuestState;
import com.rallavel.mod.quest.QuestState;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server → client: the player's accepted/completed quest ids, pushed after quest progress changes. */
public class ClientboundQuestStateSyncPacket {

    private final List<String> accepted;
    private final List<String> completed;

    public ClientboundQuestStateSyncPacket(List<String> accepted, List<String> completed) {
        this.accepted = accepted;
        this.completed = completed;
    }

    public static ClientboundQuestStateSyncPacket of(ServerPlayer player) {
        return new ClientboundQuestStateSyncPacket(
                new ArrayList<>(QuestState.accepted(player)),
                new ArrayList<>(QuestState.completed(player)));
    }

    /**
     * Uses the same list layout as ClientboundOpenQuestScreenPacket. Decode must read the two
     * lists in this same order, or the accepted ids would end up in completed and the reverse.
     */
    public static void encode(ClientboundQuestStateSyncPacket p, FriendlyByteBuf buf) {
        buf.m_130130_(p.accepted.size());
        for (String s : p.accepted) {
            buf.m_130070_(s);
        }
        buf.m_130130_(p.completed.size());
        for (String s : p.completed) {
            buf.m_130070_(s);
        }
    }

    public static ClientboundQuestStateSyncPacket decode(FriendlyByteBuf buf) {
        int accSize = buf.m_130242_();
        List<String> accepted = new ArrayList<>(accSize);
        for (int i = 0; i < accSize; i++) {
            accepted.add(buf.m_130277_());
        }
        int compSize = buf.m_130242_();
        List<String> completed = new ArrayList<>(compSize);
        for (int i = 0; i < compSize; i++) {
            completed.add(buf.m_130277_());
        }
        return new ClientboundQuestStateSyncPacket(accepted, completed);
    }

    /**
     * The update is queued through enqueueWork and runs only on the client dist. The packet is
     * marked handled here whether or not the queued work has run yet.
     */
    public static void handle(ClientboundQuestStateSyncPacket p, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientQuestState.update(p.accepted, p.completed)));
        ctx.get().setPacketHandled(true);
    }
}
