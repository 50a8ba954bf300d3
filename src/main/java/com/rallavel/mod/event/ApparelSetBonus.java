package com.rallavel.mod.event;

import com.rallavel.mod.item.CCCArmorItem;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The "full working set of apparel" rule: wear three or more pieces of
 * CCC-made gear and powered devices draw less charge.
 */
public final class ApparelSetBonus {

    /** How many pieces of CCC apparel count as a working set. */
    public static final int PIECES_REQUIRED = 3;

    private ApparelSetBonus() {}

    /** How many CCC-made armour pieces the player is wearing. */
    public static int pieceCount(@Nullable Player player) {
        if (player == null) {
            return 0;
        }
        int count = 0;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // Only ARMOR-type slots are counted, so held items never count, however many CCC
            // pieces are in hand.
            if (slot.m_20743_() != EquipmentSlot.Type.ARMOR) {
                continue;
            }
            ItemStack piece = player.m_6844_(slot);
            if (piece.m_41720_() instanceof CCCArmorItem) {
                count++;
            }
        }
        return count;
    }

    public static boolean hasSetBonus(@Nullable Player player) {
        return pieceCount(player) >= PIECES_REQUIRED;
    }

    /**
     * Charge owed for a service, after the set bonus. A full working set draws
     * 10% less — never below 1, so a device can't be used for free.
     */
    public static int chargeCost(@Nullable Player player, int baseCost) {
        if (!hasSetBonus(player)) {
            return baseCost;
        }
        // Integer division rounds down. A base of 25 costs 225 / 10 = 22, and a base of 1 costs 9
        // / 10 = 0, which is raised to 1.
        return Math.max(1, baseCost * 9 / 10);
    }
}
