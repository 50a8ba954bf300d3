/*
 * Checks the rules under Agent T's trading; each test starts from agentT followed by a talk.
 * Trades go through TraderJobsTest.trade, and offers are compared with lines against
 * OutpostTrades. Calls to m_6621_ place the trader just under each threshold between trades. The
 * thresholds appear as 10, 70, 150 and 250 xp, and restocking as a 12000-tick interval on game
 * time. Saving is checked as an NBT round trip into a new entity. The trade-update sound and a
 * second customer are checked through sequences of clicks and ticks.
 */
package com.rallavel.mod.quests;

import static com.rallavel.mod.quests.Agents.click;
import static com.rallavel.mod.quests.Agents.played;
import static com.rallavel.mod.quests.Agents.screen;
import static com.rallavel.mod.quests.Agents.talk;
import static com.rallavel.mod.quests.TraderJobsTest.lines;
import static com.rallavel.mod.quests.TraderJobsTest.tradeMenu;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.entity.AgentTEntity;
import com.rallavel.mod.entity.OutpostTrades;
import com.rallavel.mod.registry.ModEntities;
import com.rallavel.mod.registry.ModItems;
import com.rallavel.mod.registry.ModSounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.Host;

/** The rules under the traders: level thresholds, restock interval, saving, the trade-update sound, who may trade. */
class TraderRulesTest {

    static AgentTEntity agentT() {
        // Boots Agents, then spawns Agent T from his egg at 2, 0.
        Agents.boot();
        return Agents.egg(ModItems.AGENT_T_SPAWN_EGG.get(), AgentTEntity.class, 2, 0);
    }

    /** One trade of the first offer (2 fur), with the screen open. */
    static void tradeOnce() {
        // Pays for exactly one trade, so each call adds one use and 2 xp.
        TraderJobsTest.trade(ModItems.BIGFOOT_FUR.get(), 2);
    }

    @Test
    void levelsComeAtTheirThresholdsAndAppendOffers() {
        AgentTEntity t = agentT();
        talk(t);
        tradeOnce();
        // The shift-click must not count the trade twice.
        assertEquals(2, t.m_7809_(), "a 2-xp trade counts once");
        t.m_6621_(7);
        tradeOnce();                                   // 9 xp: still level 1
        // Level 1 holds two offers; levels 2, 3, 4 and 5 bring the list to 4, 6, 7 and 8.
        assertEquals(2, t.m_6616_().size());
        tradeOnce();                                   // 11 xp: level 2
        assertEquals(4, t.m_6616_().size());
        t.m_6621_(67);
        tradeOnce();                                   // 69 xp: level 2
        assertEquals(4, t.m_6616_().size());
        tradeOnce();                                   // 71 xp: level 3
        assertEquals(6, t.m_6616_().size());
        t.m_6621_(148);
        tradeOnce();                                   // 150 xp: level 4
        assertEquals(7, t.m_6616_().size());
        t.m_6621_(8);
        tradeOnce();                                   // below a threshold again: no level is lost
        t.m_6621_(248);
        // 248 + 2 = 250 reaches level 5.
        tradeOnce();                                   // 250 xp: level 5
        assertEquals(lines(OutpostTrades.agentT(5)), lines(t.m_6616_()));
        // By now the first offer has been used eight times, once for each tradeOnce call, and a
        // level change does not reset it.
        assertEquals(8, t.m_6616_().get(0).getUses(), "old offers keep their uses");
        t.m_6621_(5000);
        tradeOnce();
        // 5000 + 2 is far past 250, and still no offer is added.
        assertEquals(8, t.m_6616_().size(), "5 is the last level");
    }

    @Test
    void offersRestockAtMostEveryTwelveThousandTicks() {
        AgentTEntity t = agentT();
        talk(t);
        tradeOnce();
        Host.closeScreen();
        // 11999 is one tick short of the interval, so the use stays.
        Host.level.setGameTime(11999);
        talk(t);
        assertEquals(1, t.m_6616_().get(0).getUses());
        Host.closeScreen();
        // At 12000 the offer restocks to zero uses.
        Host.level.setGameTime(12000);
        talk(t);
        assertEquals(0, t.m_6616_().get(0).getUses());
        tradeOnce();
        Host.closeScreen();
        // The next restock needs another 12000 ticks after the one at 12000, so 23999 is one tick
        // short and the new use stays.
        Host.level.setGameTime(23999);
        talk(t);
        assertEquals(1, t.m_6616_().get(0).getUses());
    }

    @Test
    void levelXpAndOffersSurviveSaveAndLoad() {
        AgentTEntity t = agentT();
        talk(t);
        TraderJobsTest.trade(ModItems.BIGFOOT_FUR.get(), 12);   // six trades: 12 xp, level 2
        Host.closeScreen();
        CompoundTag saved = t.m_20240_(new CompoundTag());
        t.m_146870_();

        // The saved tag is loaded into a new AGENT_T entity, which must come back at level 2 with
        // 12 xp, the level-2 table and six uses.
        AgentTEntity loaded = (AgentTEntity) ModEntities.AGENT_T.get().m_20615_(Host.level);
        loaded.m_20258_(saved);
        Host.level.m_7967_(loaded);
        talk(loaded);
        assertEquals(2, tradeMenu().getTraderLevel());
        assertEquals(12, loaded.m_7809_());
        assertEquals(lines(OutpostTrades.agentT(2)), lines(loaded.m_6616_()));
        assertEquals(6, loaded.m_6616_().get(0).getUses());
    }

    @Test
    void theTradeUpdateSoundPlaysAtMostOnceInTwentyTicks() {
        AgentTEntity t = agentT();
        talk(t);
        tradeMenu();
        // Two fur is the cost of one trade, enough to fill the result slot.
        Host.player.m_150109_().m_6836_(0, new ItemStack(ModItems.BIGFOOT_FUR.get(), 2));
        click(30, ClickType.PICKUP);
        click(0, ClickType.PICKUP);                    // the result shows: yes
        click(0, ClickType.PICKUP);                    // taken off again at once
        click(0, ClickType.PICKUP);
        // Three clicks inside one tick give exactly one of the first sound and none of the second.
        assertEquals(1, played(SoundEvents.f_12509_));
        assertEquals(0, played(SoundEvents.f_12507_));
        Host.tick(20);
        click(0, ClickType.PICKUP);
        assertEquals(0, played(SoundEvents.f_12507_), "20 ticks are not enough");
        // One more tick passes the 20-tick window, so putting the payment back plays the first
        // sound again.
        Host.tick(1);
        click(0, ClickType.PICKUP);                    // back on: yes again
        assertEquals(2, played(SoundEvents.f_12509_));
    }

    @Test
    void aBusyOrPanickingTraderOpensNoSecondWindow() {
        AgentTEntity t = agentT();
        talk(t);
        // A second player near the trader tries to trade while Host.player is still the customer.
        ServerPlayer other = new ServerPlayer(Host.level, "Other");
        other.m_6034_(1.5, 64, 1.5);
        Host.level.m_8834_(other);
        other.m_36157_(t, InteractionHand.MAIN_HAND);
        // Other's two menu fields stay the same object, so no second window opened.
        assertSame(other.f_36095_, other.f_36096_);
        // Host.player must still be the one the trader holds.
        assertSame(Host.player, t.m_7962_());
        Host.closeScreen();

        // After this call the trader opens no screen; 100 ticks later a talk opens one again.
        t.m_6469_(Host.level.m_269111_().m_269333_(Host.player), 1.0F);
        talk(t);
        assertNull(screen());
        Host.tick(100);
        talk(t);
        assertTrue(screen() != null);
        // Across the three talks the hello sound played only once.
        assertEquals(1, played(ModSounds.AGENT_T_HELLO.get()), "greeting cooldown");
    }
}
