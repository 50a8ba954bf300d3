/*
 * Builds a merchant's trade list that grows with the level passed in. Each tier's two offers are
 * added only once the level reaches that tier, so tiers accumulate rather than replace one
 * another. buildOffers assembles every offer through the offer and stack helpers, and
 * fieldKitBundle and trailCamera supply two of the level 5 results. Every call returns a fresh
 * list, so a caller can rebuild it after a level change.
 */
package com.rallavel.mod.entity;

import com.rallavel.mod.registry.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraftforge.registries.RegistryObject;

/** Builds Agent X's trade list for a given level. */
public final class AgentXTrades {

    private AgentXTrades() {}

    /**
     * Level 1 yields 2 offers and level 5 yields 10. A level of 0 or below still gets the two
     * novice offers, and any level above 5 gets the same 10 as level 5.
     */
    public static MerchantOffers buildOffers(int level, RandomSource random) {
        MerchantOffers offers = new MerchantOffers();

        // --- Level 1 (Novice): batteries ---
        offers.add(offer(stack(ModItems.BIGFOOT_FUR, 3), ItemStack.f_41583_, stack(ModItems.BATTERY, 1), 12, 2));
        offers.add(offer(stack(ModItems.BIGFOOT_SCAT_SAMPLE, 2), ItemStack.f_41583_, stack(ModItems.BATTERY, 1), 12, 2));

        // --- Level 2 (Apprentice): journal refills ---
        if (level >= 2) {
            offers.add(offer(stack(ModItems.BIGFOOT_FUR, 5), ItemStack.f_41583_, stack(ModItems.JOURNAL_REFILL, 1), 12, 5));
            offers.add(offer(stack(ModItems.BIGFOOT_SCAT_SAMPLE, 4), ItemStack.f_41583_, stack(ModItems.JOURNAL_REFILL, 1), 12, 5));
        }

        // --- Level 3 (Journeyman): field gear ---
        if (level >= 3) {
            offers.add(offer(stack(ModItems.BIGFOOT_FUR, 5), ItemStack.f_41583_, stack(ModItems.FLASHLIGHT, 1), 6, 10));
            offers.add(offer(stack(ModItems.BIGFOOT_SCAT_SAMPLE, 4), ItemStack.f_41583_, stack(ModItems.RECORDER, 1), 6, 10));
        }

        // --- Level 4 (Expert): cameras ---
        if (level >= 4) {
            offers.add(offer(stack(ModItems.BIGFOOT_TOOTH, 1), ItemStack.f_41583_, stack(ModItems.CAMERA, 1), 3, 15));
            offers.add(offer(stack(ModItems.BIGFOOT_FUR, 3), stack(ModItems.BIGFOOT_SCAT_SAMPLE, 2), stack(ModItems.TRAIL_CAMERA_ITEM, 1), 3, 15));
        }

        // --- Level 5 (Master): field kit and trail camera ---
        if (level >= 5) {
            offers.add(offer(stack(ModItems.BIGFOOT_TOOTH, 1), stack(ModItems.BIGFOOT_FUR, 3), fieldKitBundle(), 3, 30));
            offers.add(offer(stack(ModItems.BIGFOOT_TOOTH, 2), ItemStack.f_41583_, trailCamera(), 3, 30));
        }

        return offers;
    }

    private static MerchantOffer offer(ItemStack costA, ItemStack costB, ItemStack result, int maxUses, int xp) {
        // Every offer gets a 0.0F price multiplier. maxUses and xp run from 12 uses and 2 xp at
        // level 1 to 3 uses and 30 xp at level 5.
        return new MerchantOffer(costA, costB, result, maxUses, xp, 0.0F);
    }

    private static ItemStack stack(RegistryObject<Item> item, int count) {
        // item.get() resolves the registry entry, so buildOffers must only run after the mod's
        // items are registered.
        return new ItemStack(item.get(), count);
    }

    /** A small bundle of field supplies: 3 batteries + a custom display name. */
    private static ItemStack fieldKitBundle() {
        ItemStack stack = stack(ModItems.BATTERY, 3);
        stack.m_41714_(Component.m_237115_("item.rallavel.field_kit_bundle").m_130940_(ChatFormatting.AQUA));
        // The boolean FieldKitBundle flag, set in the stack's tag alongside the name, sets this
        // stack apart from a plain three-battery stack of the same item.
        stack.m_41784_().m_128379_("FieldKitBundle", true);
        return stack;
    }

    /** A single trail camera; no batteries are added to the stack. */
    private static ItemStack trailCamera() {
        return stack(ModItems.TRAIL_CAMERA_ITEM, 1);
    }
}
