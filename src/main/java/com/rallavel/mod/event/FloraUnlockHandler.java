/*
 * Unlocks flora entries in a player's Field Journal when certain items are picked up or certain
 * station items are crafted. Pickups are matched through a lazily built item-to-key map and crafts
 * through two direct item checks. Both paths pass a key to unlockInJournal, which writes only to
 * the first journal found in the inventory.
 */
package com.rallavel.mod.event;

import com.rallavel.mod.item.FieldJournalItem;
import com.rallavel.mod.registry.ModItems;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Field Journal flora entries unlock on discovery rather than being
 * revealed for free: when a tracked forager item is picked up, or a
 * tracked processing-bench item is crafted, the matching entry unlocks
 * in the first Field Journal found in the player's inventory. Players
 * without a journal never see the entries.
 */
@Mod.EventBusSubscriber(modid = "rallavel")
public class FloraUnlockHandler {

    /**
     * Stays null until the first pickup event; pickupKeys then fills it once and reuses it
     * afterwards.
     */
    private static Map<Item, String> PICKUP_KEYS;

    /**
     * Filling the map on first use means the ModItems .get() calls run when an event fires, not
     * when the class loads. Each listed item maps to exactly one key. An unlisted item yields null
     * and is ignored.
     */
    private static Map<Item, String> pickupKeys() {
        if (PICKUP_KEYS == null) {
            PICKUP_KEYS = new HashMap<>();
            PICKUP_KEYS.put(ModItems.HUCKLEBERRY.get(), "berry_huckleberry");
            PICKUP_KEYS.put(ModItems.ELDERBERRY.get(), "berry_elderberry");
            PICKUP_KEYS.put(ModItems.CLOUDBERRY.get(), "berry_cloudberry");
            PICKUP_KEYS.put(ModItems.RASPBERRY.get(), "berry_raspberry");
            PICKUP_KEYS.put(ModItems.STRAWBERRY.get(), "berry_strawberry");
            PICKUP_KEYS.put(ModItems.BLACKBERRY.get(), "berry_blackberry");
            PICKUP_KEYS.put(ModItems.CRANBERRY.get(), "berry_cranberry");
            PICKUP_KEYS.put(ModItems.BLUEBERRY.get(), "berry_blueberry");
            PICKUP_KEYS.put(ModItems.MULBERRY.get(), "berry_mulberry");
            PICKUP_KEYS.put(ModItems.GOOSEBERRY.get(), "berry_gooseberry");
            PICKUP_KEYS.put(ModItems.PEANUT.get(), "nut_peanut");
            PICKUP_KEYS.put(ModItems.ALMOND.get(), "nut_almond");
            PICKUP_KEYS.put(ModItems.WALNUT.get(), "nut_walnut");
            PICKUP_KEYS.put(ModItems.PECAN.get(), "nut_pecan");
            PICKUP_KEYS.put(ModItems.CASHEW.get(), "nut_cashew");
            PICKUP_KEYS.put(ModItems.BEEF_JERKY.get(), "jerky_beef");
            PICKUP_KEYS.put(ModItems.VENISON_JERKY.get(), "jerky_venison");
            PICKUP_KEYS.put(ModItems.CLEAR_QUARTZ_SHARD.get(), "crystal_clear_quartz");
            PICKUP_KEYS.put(ModItems.CITRINE_SHARD.get(), "crystal_citrine");
            PICKUP_KEYS.put(ModItems.ROSE_QUARTZ_SHARD.get(), "crystal_rose_quartz");
            PICKUP_KEYS.put(ModItems.BLACK_TOURMALINE_SHARD.get(), "crystal_black_tourmaline");
            PICKUP_KEYS.put(ModItems.LABRADORITE_SHARD.get(), "crystal_labradorite");
        }
        return PICKUP_KEYS;
    }

    @SubscribeEvent
    public static void onPickup(EntityItemPickupEvent event) {
        // The key comes from the item inside the picked-up item entity; the stack count plays no
        // part.
        String key = pickupKeys().get(event.getItem().m_32055_().m_41720_());
        if (key != null) {
            unlockInJournal(event.getEntity(), key);
        }
    }

    @SubscribeEvent
    public static void onCraft(PlayerEvent.ItemCraftedEvent event) {
        ItemStack crafted = event.getCrafting();
        // Only these two crafted results unlock anything; any other craft has no effect here.
        if (crafted.m_150930_(ModItems.DRYING_RACK_ITEM.get())) {
            unlockInJournal(event.getEntity(), "station_drying_rack");
        } else if (crafted.m_150930_(ModItems.TRAIL_MIX_STATION_ITEM.get())) {
            unlockInJournal(event.getEntity(), "station_trail_mix");
        }
    }

    private static void unlockInJournal(Player player, String key) {
        // Slots are scanned in index order, and the loop returns after the first journal, so a
        // second journal never receives the entry. With no journal present, the key is dropped and
        // this handler records nothing.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_41720_() instanceof FieldJournalItem) {
                FieldJournalItem.unlockFloraEntry(stack, key);
                return;
            }
        }
    }
}
