package com.rallavel.mod.event;

import com.rallavel.mod.item.DeerFootprintCastItem;
import com.rallavel.mod.item.FieldJournalItem;
import com.rallavel.mod.item.FootprintCastItem;
import com.rallavel.mod.registry.ModItems;

import java.util.Set;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Field Journal auto-population. When the player picks up anything that
 * counts as field evidence — a plaster cast, a tuft of fur, a tooth, a
 * sample — the first Field Journal in their inventory gets a note added,
 * with the current in-game day and the player's position. Casts are also
 * recorded in the journal's cast collection.
 */
@Mod.EventBusSubscriber(modid = "rallavel")
public final class JournalEvents {

    private JournalEvents() {}

    /** The set of item types that count as field evidence. */
    private static Set<Item> evidenceItems() {
        // A new set is built on every call. Set.of throws if two of these items are the same or
        // any is null.
        return Set.of(
                ModItems.BIGFOOT_FUR.get(),
                ModItems.BIGFOOT_TOOTH.get(),
                ModItems.BIGFOOT_BLOOD_SAMPLE.get(),
                ModItems.BIGFOOT_SCAT_SAMPLE.get(),
                ModItems.BIGFOOT_FOOTPRINT_ITEM.get(),
                ModItems.BIGFOOT_SCAT_ITEM.get(),
                ModItems.FUR_TUFT_ITEM.get(),
                ModItems.BONE_PILE_ITEM.get(),
                ModItems.TRUNK_FUR_ITEM.get()
        );
    }

    @SubscribeEvent
    public static void onItemPickup(PlayerEvent.ItemPickupEvent event) {
        Player player = event.getEntity();
        // Same f_46443_ guard PlaybackManager uses to stay server-side.
        if (player.m_9236_().f_46443_) {
            return;
        }
        ItemStack picked = event.getStack();
        if (picked.m_41619_()) {
            return;
        }
        // Casts are matched by class, so subclasses count too. Other evidence must be one of the
        // exact items in the set.
        boolean isCast = picked.m_41720_() instanceof FootprintCastItem;
        boolean isDeerCast = picked.m_41720_() instanceof DeerFootprintCastItem;
        if (!isCast && !isDeerCast && !evidenceItems().contains(picked.m_41720_())) {
            return;
        }
        // Walk the player's inventory and add the note to the first Field Journal found.
        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack candidate = inv.m_8020_(i);
            if (candidate.m_41720_() instanceof FieldJournalItem) {
                // Days start at 1. With m_46468_() at 50,000, the day is 50000 / 24000 + 1 = 3.
                long day = player.m_9236_().m_46468_() / 24_000L + 1;
                // The note text is the picked stack's display name.
                String noteText = picked.m_41786_().getString();
                FieldJournalItem.addNote(candidate, noteText, day,
                        player.m_20183_().m_123341_(),
                        player.m_20183_().m_123342_(),
                        player.m_20183_().m_123343_());
                // The two cast checks are independent, so a stack matching both would be added
                // twice.
                if (isCast) {
                    FieldJournalItem.addCast(candidate, FootprintCastItem.castKey(picked));
                }
                if (isDeerCast) {
                    FieldJournalItem.addCast(candidate, DeerFootprintCastItem.castKey(picked));
                }
                return; // One journal is enough; otherwise we'd duplicate.
            }
        }
    }
}
