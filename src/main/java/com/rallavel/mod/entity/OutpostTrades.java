/*
 * Builds the merchant offer tables for three traders, one static method each, taking a merchant
 * level and returning a new list. Each method adds its level 1 entries first and then one block
 * per level from 2 to 5, each guarded by "level >= n". The blocks are therefore cumulative and
 * always added in the same order, so the list for level n is an exact prefix of the list for level
 * n+1. A caller can find the newly unlocked entries by index alone. All entries go through the
 * offer helper, which fixes the single-cost shape.
 */
package com.rallavel.mod.entity;

import com.rallavel.mod.registry.ModItems;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraftforge.registries.RegistryObject;

/**
 * Central trade tables for the three outpost traders. Each trader
 * has 5 tiers: level 1 starter, levels 2-5 append unlocks as merchantXp
 * crosses thresholds (10 / 70 / 150 / 250).
 */
public final class OutpostTrades {

    /**
     * Private constructor, so the class is used only through its static table builders.
     */
    private OutpostTrades() {}

    // ── Agent T ──────────────────────────────────────────────
    // Buys: Bigfoot Fur, Bigfoot Scat Sample, Bigfoot Tooth.
    public static MerchantOffers agentT(int level) {
        // A new list is built on each call, so callers may keep and change it without affecting
        // later builds.
        MerchantOffers o = new MerchantOffers();
        // Level 1 — starter
        o.add(offer(stack(ModItems.BIGFOOT_FUR, 2), vanilla(Items.f_42516_, 8), 12, 2));
        o.add(offer(stack(ModItems.BIGFOOT_SCAT_SAMPLE, 2), vanilla(Items.f_42778_, 2), 12, 2));
        // Any level of 1 or less yields just the two starter entries, and any level above 5 yields
        // the same list as level 5.
        if (level >= 2) {
            o.add(offer(stack(ModItems.BIGFOOT_FUR, 3), stack(ModItems.PLASTER_OF_PARIS, 3), 12, 5));
            o.add(offer(stack(ModItems.BIGFOOT_SCAT_SAMPLE, 3), vanilla(Items.f_42522_, 1), 8, 5));
        }
        if (level >= 3) {
            o.add(offer(stack(ModItems.BIGFOOT_FUR, 4), stack(ModItems.BATTERY, 2), 8, 10));
            o.add(offer(stack(ModItems.BIGFOOT_FUR, 3), vanilla(Items.f_42614_, 1), 8, 10));
        }
        if (level >= 4) {
            o.add(offer(stack(ModItems.BIGFOOT_FUR, 5), vanilla(Items.f_151059_, 1), 3, 15));
        }
        if (level >= 5) {
            o.add(offer(stack(ModItems.BIGFOOT_TOOTH, 1), stack(ModItems.BATTERY, 3), 3, 30));
        }
        // Worked count for this table: levels 1 to 5 give 2, 4, 6, 7 and 8 entries, so agentT(3)
        // returns 6 offers.
        return o;
    }

    // ── Agent J ──────────────────────────────────────────────
    // Buys: Bigfoot Fur, Scat, Tooth.
    // Sells: Plaster, Journal Refill, Torn Journal Page, Blood Sample, Labradorite.
    public static MerchantOffers agentJ(int level) {
        MerchantOffers o = new MerchantOffers();
        o.add(offer(stack(ModItems.BIGFOOT_FUR, 2), stack(ModItems.PLASTER_OF_PARIS, 2), 12, 2));
        o.add(offer(stack(ModItems.BIGFOOT_SCAT_SAMPLE, 2), vanilla(Items.f_42516_, 6), 12, 2));
        if (level >= 2) {
            o.add(offer(stack(ModItems.BIGFOOT_FUR, 4), stack(ModItems.JOURNAL_REFILL, 1), 12, 5));
        }
        if (level >= 3) {
            o.add(offer(stack(ModItems.BIGFOOT_FUR, 4), stack(ModItems.TORN_JOURNAL_PAGE, 1), 6, 10));
            o.add(offer(stack(ModItems.BIGFOOT_SCAT_SAMPLE, 4), stack(ModItems.PLASTER_OF_PARIS, 6), 8, 10));
        }
        if (level >= 4) {
            o.add(offer(stack(ModItems.BIGFOOT_TOOTH, 1), stack(ModItems.BIGFOOT_BLOOD_SAMPLE, 2), 3, 15));
        }
        if (level >= 5) {
            o.add(offer(stack(ModItems.BIGFOOT_TOOTH, 2), stack(ModItems.LABRADORITE_SHARD, 1), 3, 30));
        }
        // Levels 1 to 5 give 2, 3, 5, 6 and 7 entries here.
        return o;
    }

    // ── Thicket Ranger N ─────────────────────────────────────
    // Buys: Bigfoot Fur, Scat, Tooth.
    // Sells: Huckleberry, Jerky, Gorp, Peanut, crystal shards.
    public static MerchantOffers agentN(int level) {
        // The starter entries cost a single item and allow 16 uses, instead of 12 as in the other
        // two tables.
        MerchantOffers o = new MerchantOffers();
        // Level 1 — cheap fur/scat → gorp/huckleberry, 16 uses
        o.add(offer(stack(ModItems.BIGFOOT_FUR, 1), stack(ModItems.TRAIL_MIX_GORP, 2), 16, 2));
        o.add(offer(stack(ModItems.BIGFOOT_SCAT_SAMPLE, 1), stack(ModItems.HUCKLEBERRY, 8), 16, 2));
        if (level >= 2) {
            o.add(offer(stack(ModItems.BIGFOOT_FUR, 1), stack(ModItems.BEEF_JERKY, 3), 16, 5));
            o.add(offer(stack(ModItems.BIGFOOT_SCAT_SAMPLE, 1), stack(ModItems.PEANUT, 6), 16, 5));
        }
        if (level >= 3) {
            o.add(offer(stack(ModItems.BIGFOOT_FUR, 2), stack(ModItems.VENISON_JERKY, 3), 12, 10));
            o.add(offer(stack(ModItems.BIGFOOT_FUR, 2), stack(ModItems.ROSE_QUARTZ_SHARD, 1), 8, 10));
        }
        if (level >= 4) {
            o.add(offer(stack(ModItems.BIGFOOT_FUR, 2), stack(ModItems.CLEAR_QUARTZ_SHARD, 1), 6, 15));
            o.add(offer(stack(ModItems.BIGFOOT_SCAT_SAMPLE, 2), stack(ModItems.CITRINE_SHARD, 1), 6, 15));
        }
        if (level >= 5) {
            o.add(offer(stack(ModItems.BIGFOOT_TOOTH, 1), stack(ModItems.TRAIL_MIX_RANGERS, 4), 4, 30));
        }
        // Levels 1 to 5 give 2, 4, 6, 8 and 9 entries here.
        return o;
    }

    // Helpers — single-cost offer (cost, result, maxUses, xp), no price multiplier
    private static MerchantOffer offer(ItemStack cost, ItemStack result, int uses, int xp) {
        // The second cost slot is left empty, and a price multiplier of 0 keeps price adjustments
        // from changing the cost; uses is the trade's maximum uses and xp is the merchant XP each
        // trade gives.
        return new MerchantOffer(cost, ItemStack.f_41583_, result, uses, xp, 0.0f);
    }

    /**
     * The registry object is resolved on each call, so tables can only be built once the mod's
     * items are registered.
     */
    private static ItemStack stack(RegistryObject<Item> reg, int count) { return new ItemStack(reg.get(), count); }
    private static ItemStack vanilla(Item item, int count) { return new ItemStack(item, count); }
}
