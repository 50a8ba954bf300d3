package com.rallavel.mod.item;

import com.rallavel.mod.registry.ModItems;
import com.rallavel.mod.registry.ModSounds;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Shared base for battery-powered gadgets. Each stores its charge in the
 * {@code "Charge"} tag, spends it with use, can be reloaded from a
 * {@link BatteryItem} in the inventory, and shows the charge as a durability bar
 * and in the tooltip.
 */
public abstract class PoweredItemBase extends Item {

    public static final String TAG_CHARGE = "Charge";

    public PoweredItemBase(Properties properties) {
        // Every gadget gets m_41487_(1), whatever Properties the subclass passes.
        super(properties.m_41487_(1));
    }

    // ---------------------------------------------------------------------
    // Charge tag helpers
    // ---------------------------------------------------------------------

    public static int getCharge(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A stack with no tag reads as charge 0, the same as an emptied gadget.
        return tag == null ? 0 : tag.m_128451_(TAG_CHARGE);
    }

    public static void setCharge(ItemStack stack, int ticks) {
        // Negative values are stored as 0. For example, setCharge(-5) stores 0, so the charge
        // never goes below zero.
        stack.m_41784_().m_128405_(TAG_CHARGE, Math.max(0, ticks));
    }

    public static boolean hasCharge(ItemStack stack, int amount) {
        return getCharge(stack) >= amount;
    }

    /**
     * Subtracts {@code amount} charge. Returns false (without draining) if there
     * isn't enough. When the charge reaches zero and {@code holder} is non-null
     * on the server, the holder receives a Depleted Battery and a message.
     */
    public static boolean drainCharge(ItemStack stack, int amount, @Nullable Player holder) {
        int current = getCharge(stack);
        if (current < amount) return false;
        int next = current - amount;
        setCharge(stack, next);
        // The battery is handed out whenever the result is exactly 0. For example, 1200 charge
        // drained by 1200 gives next = 0, and a Depleted Battery is given.
        if (next <= 0 && holder != null && !holder.m_9236_().f_46443_) {
            giveOrDrop(holder, new ItemStack(ModItems.DEPLETED_BATTERY.get()));
            holder.m_5661_(Component.m_237115_("message.rallavel.battery_dead")
                    .m_130940_(ChatFormatting.RED), true);
        }
        return true;
    }

    /**
     * Loads an empty gadget from the first charged {@link BatteryItem} found in
     * {@code player}'s inventory. Refuses (with an action-bar message) if the
     * gadget still has charge left. Returns true if a battery was loaded, and
     * always on the client.
     */
    public static boolean tryLoadBattery(Player player, ItemStack gear) {
        // On the client nothing is checked or changed. Only the server reads and empties
        // batteries.
        if (player.m_9236_().f_46443_) return true;
        // Any leftover charge blocks reloading, so a partly used battery is never swapped out.
        if (getCharge(gear) > 0) {
            player.m_5661_(Component.m_237115_("message.rallavel.battery_still_charged"), true);
            return false;
        }
        Inventory inv = player.m_150109_();
        // Slots are scanned in order. The first battery with charge above 0 wins, and empty
        // batteries are skipped.
        for (int slot = 0; slot < inv.m_6643_(); slot++) {
            ItemStack candidate = inv.m_8020_(slot);
            if (candidate.m_41720_() instanceof BatteryItem) {
                int stored = BatteryItem.getBatteryCharge(candidate);
                if (stored > 0) {
                    // The gadget holds 0 at this point, so the battery's charge replaces it
                    // outright.
                    setCharge(gear, stored);
                    // Only one battery is taken, even from a stack of several.
                    candidate.m_41774_(1);
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            ModSounds.FLASHLIGHT_CLICK.get(), SoundSource.PLAYERS, 0.8f, 1.4f);
                    player.m_5661_(Component.m_237115_("message.rallavel.battery_loaded"), true);
                    return true;
                }
            }
        }
        player.m_5661_(Component.m_237115_("message.rallavel.no_battery")
                .m_130940_(ChatFormatting.RED), true);
        return false;
    }

    /** Give {@code stack} to {@code player}, falling back to a world drop if the inventory is full. */
    public static void giveOrDrop(Player player, ItemStack stack) {
        if (!player.m_150109_().m_36054_(stack)) {
            player.m_36176_(stack, false);
        }
    }

    /** A low click played when the gadget can't be activated for lack of charge. */
    public static void playNoPowerClick(Level level, Player player) {
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.FLASHLIGHT_CLICK.get(), SoundSource.PLAYERS, 0.6f, 0.6f);
    }

    // ---------------------------------------------------------------------
    // Durability bar — shows the remaining charge out of 24000.
    // ---------------------------------------------------------------------

    @Override
    public boolean m_142522_(ItemStack stack) {
        // The bar is hidden at zero charge, which is when the tooltip shows the load hint instead.
        return getCharge(stack) > 0;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        // Width out of 13 for 24000 charge. For example, 6000 gives round(3.25) = 3, and charge
        // above 24000 gives a width over 13.
        return Math.round(13f * getCharge(stack) / BatteryItem.MAX_CHARGE);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        float ratio = getCharge(stack) / (float) BatteryItem.MAX_CHARGE;
        // Green only above a quarter. Exactly 6000 gives a ratio of 0.25 and shows red.
        return ratio > 0.25f ? 0x55FF55 : 0xFF5555;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        int charge = getCharge(stack);
        if (charge > 0) {
            // For example, 12000 shows 50%. Charge from 1 to 119 rounds to 0%, yet still takes
            // this green branch.
            int percent = Math.round(100f * charge / BatteryItem.MAX_CHARGE);
            tooltip.add(Component.m_237110_("tooltip.rallavel.charge", percent).m_130940_(ChatFormatting.GREEN));
        } else {
            tooltip.add(Component.m_237115_("tooltip.rallavel.no_charge").m_130940_(ChatFormatting.RED));
            tooltip.add(Component.m_237115_("tooltip.rallavel.load_hint").m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        }
        super.m_7373_(stack, level, tooltip, flag);
    }
}
