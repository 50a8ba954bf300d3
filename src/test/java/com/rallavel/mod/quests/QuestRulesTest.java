/*
 * Sends quest packets straight through ModNetwork, skipping the screen, to check what the server
 * refuses. Each test boots Agents, spawns agents from their eggs around the player, and then
 * checks QuestState, inventory counts, messages and played sounds. The rules shown are these. The
 * agent must be a quest agent within reach, and the quest must exist, be in that agent's pool, be
 * unlocked and not be done. A turn-in needs the quest accepted and the full evidence. A close from
 * a trader or from a far agent plays no farewell.
 */
package com.rallavel.mod.quests;

import static com.rallavel.mod.quests.Agents.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.entity.AgentRopoEntity;
import com.rallavel.mod.entity.AgentTEntity;
import com.rallavel.mod.entity.FieldAgentEntity;
import com.rallavel.mod.network.ModNetwork;
import com.rallavel.mod.network.ServerboundQuestActionPacket;
import com.rallavel.mod.network.ServerboundQuestActionPacket.Action;
import com.rallavel.mod.network.ServerboundQuestScreenClosedPacket;
import com.rallavel.mod.quest.QuestState;
import com.rallavel.mod.quest.Quests;
import com.rallavel.mod.registry.ModItems;
import com.rallavel.mod.registry.ModSounds;

import net.minecraft.advancements.Advancement;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.Host;

/** What the server checks before it lets a quest action through, as a tampered client would test it. */
class QuestRulesTest {

    static void send(Entity agent, String quest, Action action) {
        // Names the agent only by its entity id, as a client would, so the server has to look the
        // entity up and check it itself.
        ModNetwork.sendToServer(new ServerboundQuestActionPacket(agent.m_19879_(), quest, action));
    }

    static boolean accepted(String quest) {
        return QuestState.isAccepted(Host.player, quest);
    }

    @Test
    void acceptNeedsANearRopoOfferingAnUnlockedQuest() {
        Agents.boot();
        AgentRopoEntity ropo = Agents.egg(ModItems.AGENT_ROPO_SPAWN_EGG.get(), AgentRopoEntity.class, 2, 0);
        FieldAgentEntity field = Agents.egg(ModItems.FIELD_AGENT_SPAWN_EGG.get(), FieldAgentEntity.class, -2, 0);
        AgentTEntity trader = Agents.egg(ModItems.AGENT_T_SPAWN_EGG.get(), AgentTEntity.class, 0, 2);

        // Both requests are refused: AgentT offers no quests, and no_such_quest does not exist.
        send(trader, "field_report", Action.ACCEPT);
        send(ropo, "no_such_quest", Action.ACCEPT);
        send(ropo, "sound_library", Action.ACCEPT);        // mid tier, still locked
        ropo.m_6034_(9.5, 64, 0.5);                        // 9 blocks away: out of reach
        send(ropo, "field_report", Action.ACCEPT);
        // None of the four requests above may have accepted anything.
        assertTrue(QuestState.accepted(Host.player).isEmpty());

        // Ropo is in reach at 7.5 blocks but was not at 9, so the reach limit lies between those
        // two distances.
        ropo.m_6034_(8.0, 64, 0.5);                        // 7.5 blocks: in reach
        send(ropo, "field_report", Action.ACCEPT);
        // A field agent can hand out the baseline_audio starter quest.
        send(field, "baseline_audio", Action.ACCEPT);
        assertTrue(accepted("field_report") && accepted("baseline_audio"));

        // Two starters done unlock the mid tier; a done quest cannot be taken again.
        QuestState.markCompleted(Host.player, "field_report");
        QuestState.markCompleted(Host.player, "baseline_audio");
        send(field, "variant_survey", Action.ACCEPT);      // not in a field agent's pool
        send(ropo, "sound_library", Action.ACCEPT);
        // field_report is completed, so taking it again is refused.
        send(ropo, "field_report", Action.ACCEPT);
        assertTrue(accepted("sound_library"));
        assertFalse(accepted("field_report") || accepted("variant_survey"));
    }

    @Test
    void turnInTakesNothingWithoutTheEvidenceAndTheSoundLibraryAwardsFieldResearcher() {
        Agents.boot();
        AgentRopoEntity ropo = Agents.egg(ModItems.AGENT_ROPO_SPAWN_EGG.get(), AgentRopoEntity.class, 2, 0);
        // Five teeth are already in the inventory before any quest is accepted.
        Host.player.m_150109_().m_36054_(new ItemStack(ModItems.BIGFOOT_TOOTH.get(), 5));

        send(ropo, "evidence_collection", Action.TURN_IN);  // never accepted
        // The refused turn-in leaves all five teeth in place.
        assertEquals(5, count(ModItems.BIGFOOT_TOOTH.get()));
        assertFalse(QuestState.isCompleted(Host.player, "evidence_collection"));

        send(ropo, "evidence_collection", Action.ACCEPT);
        // Every tooth stack in the inventory is cut to 4, one short of the five the quest needs.
        Host.player.m_150109_().f_35974_.forEach(s -> { if (s.m_150930_(ModItems.BIGFOOT_TOOTH.get())) s.m_41764_(4); });
        send(ropo, "evidence_collection", Action.TURN_IN);  // one short
        assertEquals(4, count(ModItems.BIGFOOT_TOOTH.get()));
        assertTrue(accepted("evidence_collection"));
        // A short turn-in takes nothing, keeps the quest accepted and sends the incomplete
        // message.
        assertTrue(Host.player.receivedMessages.stream().anyMatch(m -> m.getString().equals(Agents.text("message.rallavel.quest_incomplete"))));

        // Marking both starters done unlocks sound_library for Ropo.
        QuestState.markCompleted(Host.player, "field_report");
        QuestState.markCompleted(Host.player, "baseline_audio");
        send(ropo, "sound_library", Action.ACCEPT);
        ItemStack journal = new ItemStack(ModItems.FIELD_JOURNAL.get());
        // Six of the seven Bigfoot sounds plus an unknown one are not a full library.
        journal.m_41784_().m_128365_("Audio", audio("howl", "knock", "grunt", "hurt", "death", "throw", "moo"));
        Host.player.m_150109_().m_36054_(journal);
        send(ropo, "sound_library", Action.TURN_IN);
        assertFalse(QuestState.isCompleted(Host.player, "sound_library"));

        // Swapping "moo" for "drag" completes the seven Bigfoot sounds in the same journal.
        Quests.findJournal(Host.player).m_41784_().m_128365_("Audio", audio("howl", "knock", "grunt", "hurt", "death", "throw", "drag"));
        send(ropo, "sound_library", Action.TURN_IN);
        assertTrue(QuestState.isCompleted(Host.player, "sound_library"));
        assertEquals(1, count(ModItems.CCC_BOOTS.get()));
        // The advancement is looked up by id on Host.server and must be done for the player after
        // the turn-in.
        Advancement researcher = Host.server.m_129889_().m_136041_(new ResourceLocation("rallavel", "field_researcher"));
        assertNotNull(researcher);
        assertTrue(Host.player.m_8960_().m_135996_(researcher).m_8193_());
    }

    @Test
    void closingFromAfarOrOnANonQuestAgentPlaysNoFarewell() {
        Agents.boot();
        AgentRopoEntity ropo = Agents.egg(ModItems.AGENT_ROPO_SPAWN_EGG.get(), AgentRopoEntity.class, 2, 0);
        AgentTEntity trader = Agents.egg(ModItems.AGENT_T_SPAWN_EGG.get(), AgentTEntity.class, 0, 2);
        // AgentT is not a quest agent, so the server ignores its close packet.
        ModNetwork.sendToServer(new ServerboundQuestScreenClosedPacket(trader.m_19879_()));
        ropo.m_6034_(9.5, 64, 0.5);
        // At 9 blocks Ropo is out of reach, so this close packet is ignored too.
        ModNetwork.sendToServer(new ServerboundQuestScreenClosedPacket(ropo.m_19879_()));
        // Summing both farewell counts checks that neither sound played.
        assertEquals(0, Agents.played(ModSounds.AGENT_ROPO_FAREWELL.get()) + Agents.played(ModSounds.AGENT_T_FAREWELL.get()));
    }

    /** One audio log whose events hold the given sound names. */
    static ListTag audio(String... sounds) {
        // Builds a list holding one log compound. Its "Events" list has one compound per sound,
        // each with a "Sound" string, which is the layout the sound_library turn-in reads from the
        // journal's "Audio" tag.
        ListTag events = new ListTag();
        for (String sound : sounds) {
            CompoundTag event = new CompoundTag();
            event.m_128359_("Sound", sound);
            events.add(event);
        }
        CompoundTag log = new CompoundTag();
        log.m_128365_("Events", events);
        ListTag logs = new ListTag();
        logs.add(log);
        return logs;
    }
}
