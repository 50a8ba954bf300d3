/*
 * A battery whose charge is a single NBT int, read by getBatteryCharge and written clamped by
 * setBatteryCharge. A stack with no stored charge counts as full at MAX_CHARGE. The item bar shows
 * while charge is below the maximum, and its width is scaled to 13. Its colour is green above a
 * quarter charge and red at or below it. The tooltip shows the same charge as a rounded
 * percentage, and the two cost constants state how much charge one use of other powered items
 * takes.
 */
package com.rallavel.mod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/** Battery cell: its charge is shown on the item bar; powered items drain it. */
public class BatteryItem extends Item {

    /**
     * A full cell covers 24000 / 1200 = 20 photographs or 20 Recorder sessions.
     */
    public static final int MAX_CHARGE = 24000;
    /** Charge one photograph costs. */
    public static final int CAMERA_SHOT_COST = 1200;
    /** Charge one Recorder session costs. */
    public static final int RECORDER_SESSION_COST = 1200;

    public static final String TAG_BATTERY_CHARGE = "BatteryCharge";

    public BatteryItem(Properties properties) {
        super(properties.m_41487_(16));
    }

    public static int getBatteryCharge(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A missing tag or key reads as full, so a newly made battery starts at 24000.
        return tag != null && tag.m_128441_(TAG_BATTERY_CHARGE)
                ? tag.m_128451_(TAG_BATTERY_CHARGE) : MAX_CHARGE;
    }

    public static void setBatteryCharge(ItemStack stack, int charge) {
        // The value is clamped to the range 0 to MAX_CHARGE, so draining past zero stores 0 and
        // overcharging stores 24000.
        stack.m_41784_().m_128405_(TAG_BATTERY_CHARGE, Math.max(0, Math.min(MAX_CHARGE, charge)));
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        return getBatteryCharge(stack) < MAX_CHARGE;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        // Charge is scaled to 0 to 13 and rounded, so 12000 gives round(6.5) = 7 and 0 gives 0.
        return Math.round(13.0F * getBatteryCharge(stack) / MAX_CHARGE);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        float charge = getBatteryCharge(stack) / (float) MAX_CHARGE;
        // The test is strictly above 0.25, so exactly 6000 of 24000 gives 0.25 and shows red.
        return charge > 0.25F ? 0x55FF55 : 0xFF5555;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The percentage is rounded to the nearest whole number, so 1200 of 24000 shows 5.
        int pct = Math.round(100.0F * getBatteryCharge(stack) / MAX_CHARGE);
        tooltip.add(Component.m_237110_("tooltip.rallavel.charge", pct)
                .m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237115_("tooltip.rallavel.battery_desc")
                .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
