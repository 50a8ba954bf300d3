/*
 * Checks the outpost traders through their trade screens. talk opens a MerchantScreen, and
 * tradeMenu syncs the menu and returns the client's MerchantMenu. trade pays with a hotbar stack
 * and shift-clicks the result, using Agents' click helper. lines turns offers into strings, so a
 * menu can be matched against the OutpostTrades and AgentXTrades tables. The first test follows
 * Agent T from greeting, through a level-up after five trades, to farewell; the second spawns each
 * agent from its egg and checks what its screen opens.
 */
package com.rallavel.mod.quests;

import static com.rallavel.mod.quests.Agents.click;
import static com.rallavel.mod.quests.Agents.count;
import static com.rallavel.mod.quests.Agents.played;
import static com.rallavel.mod.quests.Agents.screen;
import static com.rallavel.mod.quests.Agents.talk;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.client.QuestScreen;
import com.rallavel.mod.entity.AgentJEntity;
import com.rallavel.mod.entity.AgentNEntity;
import com.rallavel.mod.entity.AgentTEntity;
import com.rallavel.mod.entity.AgentXEntity;
import com.rallavel.mod.entity.AgentXTrades;
import com.rallavel.mod.entity.FieldAgentEntity;
import com.rallavel.mod.entity.OutpostTrades;
import com.rallavel.mod.entity.OutpostTraderEntity;
import com.rallavel.mod.registry.ModItems;
import com.rallavel.mod.registry.ModSounds;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import org.junit.jupiter.api.Test;
import standin.Host;

/** The outpost traders' job, and each agent spawning from its egg and opening its screen. */
class TraderJobsTest {

    /** Offers as "cost -> result" lines, to compare a screen's offers with a table. */
    static List<String> lines(List<MerchantOffer> offers) {
        // Each offer becomes one line holding the first cost, the second cost and the result, each
        // as a number and an item. Lists compare in order, so the same offers in a different order
        // fail.
        return offers.stream().map(o -> o.getCostA().m_41613_() + " " + o.getCostA().m_41720_() + " + "
                + o.getCostB().m_41613_() + " " + o.getCostB().m_41720_() + " -> "
                + o.getResult().m_41613_() + " " + o.getResult().m_41720_()).toList();
    }

    /** The offers of the open trade screen's menu, as the client received them. */
    static MerchantMenu tradeMenu() {
        assertTrue(screen() instanceof MerchantScreen, "trade screen open");
        // Syncs first so that the menu read next holds the server's current offers.
        Host.syncMenu();
        // The menu is read from Host.localPlayer, so the offers are the client's copy.
        return (MerchantMenu) Host.localPlayer.f_36096_;
    }

    /** Pays the offer with the stack from hotbar slot 0 (menu slot 30) and shift-clicks the result. */
    static void trade(Item pay, int count) {
        // Puts the payment in hotbar slot 0, picks it up from menu slot 30, and drops it into menu
        // slot 0. Shift-clicking slot 2 then takes results for as long as the payment lasts.
        Host.player.m_150109_().m_6836_(0, new ItemStack(pay, count));
        click(30, ClickType.PICKUP);
        click(0, ClickType.PICKUP);
        click(2, ClickType.QUICK_MOVE);
    }

    @Test
    void agentTTradesOnHisScreenAndSaysHelloAndGoodbye() {
        Agents.boot();
        AgentTEntity t = Agents.egg(ModItems.AGENT_T_SPAWN_EGG.get(), AgentTEntity.class, 2, 0);
        talk(t);
        MerchantMenu menu = tradeMenu();
        // At level 1 the menu must match OutpostTrades.agentT(1) line for line.
        assertEquals(lines(OutpostTrades.agentT(1)), lines(menu.getOffers()));
        assertEquals(1, menu.getTraderLevel());
        assertEquals(1, played(ModSounds.AGENT_T_HELLO.get()));
        // Rendering one frame lets the test check that an offer's result was drawn as an item
        // stack of 8.
        Minecraft.m_91087_().renderFrame(1.0F);
        assertTrue(Minecraft.m_91087_().lastGui.items.stream()
                .anyMatch(d -> d.stack().m_150930_(Items.f_42516_) && d.stack().m_41613_() == 8), "offer drawn");

        trade(ModItems.BIGFOOT_FUR.get(), 10);              // five trades at 2 xp: 10 xp reaches level 2
        assertEquals(0, count(ModItems.BIGFOOT_FUR.get()));
        // Ten fur at 2 per trade makes five trades; at 8 per result that gives 40.
        assertEquals(40, count(Items.f_42516_));
        assertEquals(10, t.m_7809_());
        // At level 2 the offer list must equal the level-2 table, while the first offer keeps its
        // five uses.
        assertEquals(lines(OutpostTrades.agentT(2)), lines(t.m_6616_()));
        assertEquals(5, t.m_6616_().get(0).getUses());
        assertEquals(1, played(SoundEvents.f_12275_));
        Host.syncMenu();
        // After another sync, the client menu lists four offers.
        assertEquals(4, menu.getOffers().size());

        Host.closeScreen();
        assertNull(screen());
        // Closing must leave the value read here null and play the farewell exactly once.
        assertNull(t.m_7962_());
        assertEquals(1, played(ModSounds.AGENT_T_FAREWELL.get()));
    }

    @Test
    void eachAgentSpawnsFromItsEggAndOpensItsScreen() {
        Agents.boot();
        List<Object[]> traders = List.of(
                new Object[] {ModItems.AGENT_X_SPAWN_EGG.get(), AgentXEntity.class, AgentXTrades.buildOffers(1, null)},
                new Object[] {ModItems.AGENT_T_SPAWN_EGG.get(), AgentTEntity.class, OutpostTrades.agentT(1)},
                new Object[] {ModItems.AGENT_J_SPAWN_EGG.get(), AgentJEntity.class, OutpostTrades.agentJ(1)},
                new Object[] {ModItems.AGENT_N_SPAWN_EGG.get(), AgentNEntity.class, OutpostTrades.agentN(1)});
        // x starts at -6 and rises by 3 before each spawn, placing the four traders at x = -3, 0,
        // 3 and 6, on z = 2.
        int x = -6;
        for (Object[] row : traders) {
            @SuppressWarnings("unchecked")
            OutpostTraderEntity agent = Agents.egg((Item) row[0], (Class<OutpostTraderEntity>) row[1], x += 3, 2);
            // The egg must spawn exactly the listed class.
            assertSame(row[1], agent.getClass());
            talk(agent);
            // AgentX's table comes from AgentXTrades.buildOffers(1, null); the other three come
            // from OutpostTrades at level 1.
            assertEquals(lines((MerchantOffers) row[2]), lines(tradeMenu().getOffers()), agent.toString());
            // Closing between agents keeps only one screen open at a time.
            Host.closeScreen();
        }
        FieldAgentEntity field = Agents.egg(ModItems.FIELD_AGENT_SPAWN_EGG.get(), FieldAgentEntity.class, 0, -3);
        talk(field);
        // A field agent opens QuestScreen instead of a trade screen.
        assertTrue(screen() instanceof QuestScreen);
        assertEquals(1, played(ModSounds.FIELD_AGENT_HELLO.get()));
    }
}
