/*
 * Plays the agent's farewell sound when a client reports that the quest screen closed. It applies
 * the same entity and MAX_REACH checks as ServerboundQuestActionPacket, and nothing is sent back
 * to the client.
 */
package com.rallavel.mod.network;

import com.rallavel.mod.entity.AgentRopoEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/** Client → server: the player closed the quest screen; play Ropo's farewell. */
public class ServerboundQuestScreenClosedPacket {

    private static final double MAX_REACH = 8.0;

    private final int entityId;

    public ServerboundQuestScreenClosedPacket(int entityId) {
        this.entityId = entityId;
    }

    public static void encode(ServerboundQuestScreenClosedPacket p, FriendlyByteBuf buf) {
        buf.m_130130_(p.entityId);
    }

    public static ServerboundQuestScreenClosedPacket decode(FriendlyByteBuf buf) {
        return new ServerboundQuestScreenClosedPacket(buf.m_130242_());
    }

    public static void handle(ServerboundQuestScreenClosedPacket p, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) {
                return;
            }
            Entity entity = player.m_284548_().m_6815_(p.entityId);
            // The id comes from the client, so the packet is dropped unless it names an
            // AgentRopoEntity with m_6084_ true and m_20270_(player) no more than MAX_REACH.
            if (!(entity instanceof AgentRopoEntity agent) || !agent.m_6084_()
                    || agent.m_20270_(player) > MAX_REACH) {
                return;
            }
            SoundEvent farewell = agent.getFarewellSound();
            // An agent with no farewell sound plays nothing. Otherwise the sound is played through
            // the agent's level with the NEUTRAL source and both float arguments at 1.0.
            if (farewell != null) {
                agent.m_9236_().m_6263_(null, agent.m_20185_(), agent.m_20186_(), agent.m_20189_(),
                        farewell, SoundSource.NEUTRAL, 1.0f, 1.0f);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
