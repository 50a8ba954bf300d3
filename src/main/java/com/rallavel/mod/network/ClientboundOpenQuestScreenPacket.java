/*
 * Carries one NPC's offered quest ids to the client along with the player's accepted and completed
 * quest ids. The server builds it with of. Encode writes the entity id and then the offered,
 * accepted and completed lists, and decode reads them back in that same order. On the client,
 * handle refreshes ClientQuestState before opening QuestScreen.
 */
package com.rallavel.mod.network;

import com.rallavel.mod.client.ClientQuestState;
import com.rallavel.mod.client.QuestScreen;
import com.rallavel.mod.entity.AgentRopoEntity;
import com.rallavel.mod.quest.Quest;
import com.rallavel.mod.quest.QuestState;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server → client: open the Agent Ropo quest screen with this NPC's offered quests. */
public class ClientboundOpenQuestScreenPacket {

    private final int entityId;
    private final List<String> offered;
    private final List<String> accepted;
    private final List<String> completed;

    public ClientboundOpenQuestScreenPacket(int entityId, List<String> offered,
                                            List<String> accepted, List<String> completed) {
        this.entityId = entityId;
        this.offered = offered;
        this.accepted = accepted;
        this.completed = completed;
    }

    /**
     * Offered ids follow the order of the agent's questPool. The accepted and completed ids are
     * copied into fresh ArrayLists from QuestState when the packet is built.
     */
    public static ClientboundOpenQuestScreenPacket of(AgentRopoEntity agent, ServerPlayer player) {
        List<String> offered = new ArrayList<>();
        for (Quest q : agent.questPool()) {
            offered.add(q.id());
        }
        return new ClientboundOpenQuestScreenPacket(agent.m_19879_(), offered,
                new ArrayList<>(QuestState.accepted(player)),
                new ArrayList<>(QuestState.completed(player)));
    }

    public static void encode(ClientboundOpenQuestScreenPacket p, FriendlyByteBuf buf) {
        buf.m_130130_(p.entityId);
        writeStrings(buf, p.offered);
        writeStrings(buf, p.accepted);
        writeStrings(buf, p.completed);
    }

    public static ClientboundOpenQuestScreenPacket decode(FriendlyByteBuf buf) {
        return new ClientboundOpenQuestScreenPacket(buf.m_130242_(), readStrings(buf),
                readStrings(buf), readStrings(buf));
    }

    /**
     * Each list goes out as its size followed by that many strings, so an empty list writes only a
     * zero count.
     */
    private static void writeStrings(FriendlyByteBuf buf, List<String> list) {
        buf.m_130130_(list.size());
        for (String s : list) {
            buf.m_130070_(s);
        }
    }

    /**
     * Mirrors writeStrings by reading the count and then exactly that many strings, so a list
     * written with 3 ids comes back as a 3-element list in the same order.
     */
    private static List<String> readStrings(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        List<String> out = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            out.add(buf.m_130277_());
        }
        return out;
    }

    public static void handle(ClientboundOpenQuestScreenPacket p, Supplier<NetworkEvent.Context> ctx) {
        // ClientQuestState is updated before the screen opens so the screen sees this packet's
        // accepted and completed ids. The DistExecutor wrapper limits the work to the client dist.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientQuestState.update(p.accepted, p.completed);
            QuestScreen.open(p.entityId, p.offered);
        }));
        ctx.get().setPacketHandled(true);
    }
}
