/*
 * Drives the quest flow through Agents. Talking to Agent Ropo opens QuestScreen, the screen's
 * buttons send accept and turn-in, and closing the screen plays a farewell. Each test checks the
 * server's QuestState on Host.player and also the client's copy in ClientQuestState, which must
 * follow every change. The last test saves the player to NBT, loads it into a new ServerPlayer and
 * then respawns, showing that accepted quests persist and are sent again.
 */
package com.rallavel.mod.quests;

import static com.rallavel.mod.quests.Agents.count;
import static com.rallavel.mod.quests.Agents.drawn;
import static com.rallavel.mod.quests.Agents.press;
import static com.rallavel.mod.quests.Agents.screen;
import static com.rallavel.mod.quests.Agents.selectQuest;
import static com.rallavel.mod.quests.Agents.talk;
import static com.rallavel.mod.quests.Agents.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.client.ClientQuestState;
import com.rallavel.mod.client.QuestScreen;
import com.rallavel.mod.entity.AgentRopoEntity;
import com.rallavel.mod.quest.QuestState;
import com.rallavel.mod.registry.ModItems;
import com.rallavel.mod.registry.ModSounds;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.Host;

/** The quest jobs: Agent Ropo's screen, accept, turn in, close and the player's quest memory. */
class QuestJobsTest {

    static AgentRopoEntity ropo() {
        // Every test calls this first, so Agents.boot runs before the egg spawns Agent Ropo at 2,
        // 0.
        Agents.boot();
        return Agents.egg(ModItems.AGENT_ROPO_SPAWN_EGG.get(), AgentRopoEntity.class, 2, 0);
    }

    @Test
    void talkingToRopoOpensTheQuestScreenWithEveryQuestsStatus() {
        AgentRopoEntity ropo = ropo();
        // The state is set directly on the server before the talk, so the screen can only show it
        // through the sync sent when the screen opens.
        QuestState.markCompleted(Host.player, "field_report");
        QuestState.markAccepted(Host.player, "baseline_audio");
        talk(ropo);
        assertTrue(screen() instanceof QuestScreen);
        assertTrue(ClientQuestState.isCompleted("field_report") && ClientQuestState.isAccepted("baseline_audio"));
        List<String> texts = drawn();
        assertTrue(texts.contains(text("quest.rallavel.status.done")));
        // An accepted quest shows its progress alone. A new quest shows its progress followed by
        // the new status word.
        assertTrue(texts.contains("0/2"), "accepted: progress only");
        assertTrue(texts.contains("0/5 " + text("quest.rallavel.status.new")));
        // One starter done is not enough: the three mid-tier quests show as locked.
        assertEquals(3, texts.stream().filter(t -> t.equals(text("quest.rallavel.status.locked"))).count());
        // Opening the screen plays the hello sound exactly once.
        assertEquals(1, Agents.played(ModSounds.AGENT_ROPO_HELLO.get()));
    }

    @Test
    void pressingAcceptMarksTheQuestAcceptedAndSyncsTheScreen() {
        talk(ropo());
        // In the screen's list order, index 2 is evidence_collection.
        selectQuest(2);
        assertTrue(press("quest.rallavel.accept"));
        assertTrue(QuestState.isAccepted(Host.player, "evidence_collection"));
        // Quest state is kept under PlayerPersisted in the player's persistent data, in a
        // CryptidQuests entry.
        assertTrue(Host.player.getPersistentData().m_128469_("PlayerPersisted").m_128441_("CryptidQuests"));
        assertTrue(ClientQuestState.isAccepted("evidence_collection"));
        assertTrue(drawn().contains("0/5"));
        // After accepting, the first widget's label switches to the turn-in text.
        assertTrue(screen().m_6702_().get(0).m_6035_().getString().equals(text("quest.rallavel.turn_in")));
    }

    @Test
    void turningInTheEvidenceConsumesItAndGrantsTheRewards() {
        talk(ropo());
        selectQuest(2);
        press("quest.rallavel.accept");
        // Three scat samples and three fur make six evidence items against the five the quest
        // needs.
        Host.player.m_150109_().m_36054_(new ItemStack(ModItems.BIGFOOT_SCAT_SAMPLE.get(), 3));
        Host.player.m_150109_().m_36054_(new ItemStack(ModItems.BIGFOOT_FUR.get(), 3));
        assertTrue(press("quest.rallavel.turn_in"));
        assertEquals(0, count(ModItems.BIGFOOT_SCAT_SAMPLE.get()));
        assertEquals(1, count(ModItems.BIGFOOT_FUR.get()), "exactly five taken, scat first");
        // The rewards are one field journal and one CCC cap.
        assertEquals(1, count(ModItems.FIELD_JOURNAL.get()));
        assertEquals(1, count(ModItems.CCC_CAP.get()));
        assertTrue(QuestState.isCompleted(Host.player, "evidence_collection"));
        assertFalse(QuestState.isAccepted(Host.player, "evidence_collection"));
        assertTrue(ClientQuestState.isCompleted("evidence_collection"));
        // The expected message is built from the same key and the resolved title, so only the
        // final strings are compared.
        assertTrue(Host.player.receivedMessages.stream().anyMatch(m -> m.getString().equals(Component.m_237110_(
                "message.rallavel.quest_complete", text("quest.rallavel.evidence_collection.title")).getString())));
    }

    @Test
    void closingTheScreenPlaysTheFarewell() {
        talk(ropo());
        Host.closeScreen();
        assertNull(screen());
        assertEquals(1, Agents.played(ModSounds.AGENT_ROPO_FAREWELL.get()));
    }

    @Test
    void questMemoryLastsAcrossSaveLoadAndRespawn() {
        AgentRopoEntity ropo = ropo();
        talk(ropo);
        selectQuest(0);
        press("quest.rallavel.accept");
        Host.closeScreen();

        // The saved tag alone must carry the accepted quest into a newly built ServerPlayer.
        CompoundTag saved = Host.player.m_20240_(new CompoundTag());
        ServerPlayer loaded = new ServerPlayer(Host.level);
        loaded.m_20258_(saved);
        assertTrue(QuestState.isAccepted(loaded, "field_report"));

        // After the respawn, the new Host.player must still hold the quest.
        Host.respawn();
        assertTrue(QuestState.isAccepted(Host.player, "field_report"));
        // The client copy is emptied first, so the next talk shows that the server sends state
        // again when the screen opens.
        ClientQuestState.update(List.of(), List.of());
        talk(ropo);
        assertTrue(ClientQuestState.isAccepted("field_report"));
    }
}
