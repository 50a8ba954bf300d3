/*
 * Pours plaster of paris on footprint blocks and follows the cast through setting and lifting.
 * pour boots a fresh world, sets the print at AT and uses a stack of two plaster on it. lift uses
 * an empty hand and expects exactly one dropped item. heard searches the server player's
 * action-bar messages for a translation key, so tests can check what the player was told. The
 * tests trace COLOR, AGE_CLASS or VARIANT from print to cast block to item tag and name, the
 * 600-tick set time, and early use, early break and creative break.
 */
package com.rallavel.mod.blocks;

import static com.rallavel.mod.blocks.Bench.AT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.block.DeerFootprintBlock;
import com.rallavel.mod.block.DeerPlasterCastBlock;
import com.rallavel.mod.block.FootprintBlock;
import com.rallavel.mod.block.PlasterCastBlock;
import com.rallavel.mod.item.DeerFootprintCastItem;
import com.rallavel.mod.item.FootprintCastItem;
import com.rallavel.mod.registry.ModBlocks;
import com.rallavel.mod.registry.ModItems;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import standin.Host;

/** Plaster of paris poured on a footprint sets into a cast over 600 ticks and lifts as a cast item. */
class PlasterCastTest {

    /**
     * Matches the key as it appears quoted in each message's toString text, not the message's
     * translated words.
     */
    static boolean heard(String key) {
        return Host.player.actionBarMessages.stream().anyMatch(m -> m.toString().contains("'" + key + "'"));
    }

    /** Pours plaster on a print in a fresh world; the print comes after the boot that registers it. */
    static void pour(Supplier<BlockState> print) {
        Bench.boot();
        Host.level.m_46597_(AT, print.get());
        // Two plaster are held so one pour leaves one in hand, as the first test checks.
        Bench.hold(new ItemStack(ModItems.PLASTER_OF_PARIS.get(), 2));
        Host.useItemOn(AT, Direction.UP, InteractionHand.MAIN_HAND);
    }

    static ItemStack lift() {
        Bench.hold(ItemStack.f_41583_);
        Host.useItemOn(AT, Direction.UP, InteractionHand.MAIN_HAND);
        List<ItemStack> drops = Bench.drops();
        // Exactly one item entity may be in the world, so any leftover drop fails here.
        assertEquals(1, drops.size());
        return drops.get(0);
    }

    @Test
    void bigfootPrintBecomesAColouredAgedCast() {
        // COLOR 5 and AGE_CLASS 1 are set on the print so the test can check the cast copies both.
        pour(() -> ModBlocks.BIGFOOT_FOOTPRINT.get().m_49966_().m_61124_(FootprintBlock.COLOR, 5).m_61124_(FootprintBlock.AGE_CLASS, 1));
        BlockState cast = Host.level.m_8055_(AT);
        assertTrue(cast.m_60713_(ModBlocks.PLASTER_CAST.get()));
        assertEquals(5, cast.m_61143_(PlasterCastBlock.COLOR));
        assertEquals(1, cast.m_61143_(PlasterCastBlock.AGE_CLASS));
        assertFalse(cast.m_61143_(PlasterCastBlock.READY));
        assertEquals(1, Host.player.m_21205_().m_41613_(), "one plaster is used");
        assertTrue(heard("message.rallavel.cast_poured"));

        // After 599 ticks the cast is one tick short; the 600th sets READY and must also clear the
        // crack overlay.
        Host.tick(599);
        assertFalse(Host.level.m_8055_(AT).m_61143_(PlasterCastBlock.READY));
        assertTrue(heard("message.rallavel.cast_progress"));
        Host.tick(1);
        assertTrue(Host.level.m_8055_(AT).m_61143_(PlasterCastBlock.READY));
        assertTrue(Host.level.destroyProgress.isEmpty(), "the crack overlay is cleared");

        ItemStack item = lift();
        assertTrue(Host.level.m_8055_(AT).m_60795_());
        assertTrue(item.m_150930_(ModItems.FOOTPRINT_CAST.get()));
        // The item tag carries the print's colour and age under FootprintCastItem's keys, and the
        // item name is built from both translated parts.
        assertEquals(5, item.m_41783_().m_128451_(FootprintCastItem.TAG_COLOR));
        assertEquals(1, item.m_41783_().m_128451_(FootprintCastItem.TAG_AGE));
        assertEquals(Component.m_237110_("item.rallavel.footprint_cast.named",
                Component.m_237115_("cast.rallavel.color.5"), Component.m_237115_("cast.rallavel.age.1")), item.m_41786_());
    }

    @Test
    void deerPrintBecomesAVariantCast() {
        // VARIANT 7 carries from the print to the cast block and later into the item.
        pour(() -> ModBlocks.DEER_FOOTPRINT.get().m_49966_().m_61124_(DeerFootprintBlock.VARIANT, 7));
        assertEquals(7, Host.level.m_8055_(AT).m_61143_(DeerPlasterCastBlock.VARIANT));
        Host.tick(600);
        assertTrue(Host.level.m_8055_(AT).m_61143_(DeerPlasterCastBlock.READY));

        ItemStack item = lift();
        assertTrue(item.m_150930_(ModItems.DEER_FOOTPRINT_CAST.get()));
        assertEquals(7, item.m_41783_().m_128451_(DeerFootprintCastItem.TAG_VARIANT));
        assertEquals(Component.m_237110_("item.rallavel.deer_footprint_cast.named",
                Component.m_237115_("cast.rallavel.deer_variant.7")), item.m_41786_());
    }

    @Test
    void settingCastStaysRefundsWhenBrokenAndOnlyNearPlayersHearProgress() {
        pour(() -> ModBlocks.BIGFOOT_FOOTPRINT.get().m_49966_());
        // The player is moved to about 26 blocks from AT, past the 8-block range the message
        // names, for 100 of the setting ticks.
        Host.player.m_6034_(20.5, 64, 20.5);
        Host.tick(100);
        assertFalse(heard("message.rallavel.cast_progress"), "no progress readout beyond 8 blocks");
        Host.player.m_6034_(0.5, 64, 0.5);

        Bench.hold(ItemStack.f_41583_);
        // An empty-hand use before READY only tells the player the cast is still setting; the
        // block stays and nothing drops.
        Host.useItemOn(AT, Direction.UP, InteractionHand.MAIN_HAND);
        assertTrue(heard("message.rallavel.cast_setting"));
        assertTrue(Host.level.m_8055_(AT).m_60713_(ModBlocks.PLASTER_CAST.get()));
        assertTrue(Bench.drops().isEmpty());

        // Breaking a cast that is not ready refunds one plaster and gives no cast item.
        Host.breakBlock(AT);
        assertEquals(1, Bench.dropped(ModItems.PLASTER_OF_PARIS.get()), "plaster back when broken early");
        assertEquals(0, Bench.dropped(ModItems.FOOTPRINT_CAST.get()));

        // in creative nothing drops; an untagged cast keeps its plain name
        Host.level.m_46597_(AT, ModBlocks.PLASTER_CAST.get().m_49966_().m_61124_(PlasterCastBlock.READY, true));
        Host.player.m_150110_().f_35937_ = true;
        Host.breakBlock(AT);
        assertEquals(0, Bench.dropped(ModItems.FOOTPRINT_CAST.get()));
        ItemStack plain = new ItemStack(ModItems.FOOTPRINT_CAST.get());
        assertEquals(Component.m_237115_(plain.m_41720_().m_5524_()), plain.m_41786_());
    }
}
