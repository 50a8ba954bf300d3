/*
 * Applies a quest-screen action on the server. Handle finds the named AgentRopoEntity, checks the
 * player against it and confirms it offers the quest. It then either records the quest as accepted
 * or attempts a turn-in through Quests. Work that gets past the action's own checks ends by
 * sending ClientboundQuestStateSyncPacket, so the client's lists match QuestState.
 */
package com.rallavel.mod.network;

import com.rallavel.mod.entity.AgentRopoEntity;
import com.rallavel.mod.quest.Quest;
import com.rallavel.mod.quest.QuestState;
import com.rallavel.mod.quest.Quests;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → server: the player acted on the quest screen. Both actions are re-validated
 * here, so a tampered client cannot accept a locked quest or turn one in early.
 */
public class ServerboundQuestActionPacket {

    public enum Action {
        ACCEPT,
        TURN_IN
    }

    /**
     * Compared against agent.m_20270_(player): a result of 8.0 still passes, while 8.5 is
     * rejected.
     */
    private static final double MAX_REACH = 8.0;

    private final int entityId;
    private final String questId;
    private final Action action;

    public ServerboundQuestActionPacket(int entityId, String questId, Action action) {
        this.entityId = entityId;
        this.questId = questId;
        this.action = action;
    }

    /**
     * Field order is entity id, then quest id, then action, and decode reads them in that order.
     */
    public static void encode(ServerboundQuestActionPacket p, FriendlyByteBuf buf) {
        buf.m_130130_(p.entityId);
        buf.m_130070_(p.questId);
        buf.m_130068_(p.action);
    }

    public static ServerboundQuestActionPacket decode(FriendlyByteBuf buf) {
        return new ServerboundQuestActionPacket(buf.m_130242_(), buf.m_130277_(), buf.m_130066_(Action.class));
    }

    public static void handle(ServerboundQuestActionPacket p, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) {
                return;
            }
            Entity entity = player.m_284548_().m_6815_(p.entityId);
            // The entity id comes from the client, so the packet is dropped silently, with no
            // sync, unless it names an AgentRopoEntity for which m_6084_ is true and whose
            // m_20270_(player) is at most MAX_REACH.
            if (!(entity instanceof AgentRopoEntity agent) || !agent.m_6084_()
                    || agent.m_20270_(player) > MAX_REACH) {
                return;
            }
            Quest quest = Quests.byId(p.questId);
            // The network is untrusted — re-check that this NPC offers the quest.
            if (quest == null || !agent.questPool().contains(quest)) {
                return;
            }

            switch (p.action) {
                case ACCEPT -> {
                    // Accepting works only for a quest the player has neither completed nor
                    // already accepted. A repeated accept returns before the sync is sent.
                    if (!QuestState.isCompleted(player, quest.id())
                            && !QuestState.isAccepted(player, quest.id())) {
                        // Mid-tier quests stay locked on the server, whatever the client shows.
                        if (quest.tier() == Quest.Tier.MID && !Quests.midTierUnlocked(player)) {
                            return;
                        }
                        QuestState.markAccepted(player, quest.id());
                        player.m_6330_(SoundEvents.f_11713_, SoundSource.PLAYERS, 0.8f, 1.0f);
                    } else {
                        return;
                    }
                }
                case TURN_IN -> {
                    // Only an accepted quest can be turned in. Quests.turnIn decides the outcome,
                    // and its boolean picks the green completion message or the red incomplete
                    // one.
                    if (!QuestState.isAccepted(player, quest.id())) {
                        return;
                    }
                    if (Quests.turnIn(player, quest)) {
                        player.m_6330_(SoundEvents.f_12275_, SoundSource.PLAYERS, 0.7f, 1.1f);
                        player.m_5661_(
                                Component.m_237110_("message.rallavel.quest_complete",
                                        Component.m_237115_(quest.titleKey())).m_130940_(ChatFormatting.GREEN),
                                false);
                    } else {
                        player.m_6330_(SoundEvents.f_12507_, SoundSource.PLAYERS, 0.8f, 1.0f);
                        player.m_5661_(
                                Component.m_237115_("message.rallavel.quest_incomplete").m_130940_(ChatFormatting.RED),
                                true);
                    }
                }
            }
            // Reached after a successful accept and after either turn-in outcome, so the client is
            // resynced even when a turn-in fails.
            ModNetwork.sendToPlayer(player, ClientboundQuestStateSyncPacket.of(player));
        });
        ctx.get().setPacketHandled(true);
    }
}
