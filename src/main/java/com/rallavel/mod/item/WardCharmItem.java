package com.rallavel.mod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Ward Charm — effect is passive: it counts while anywhere in the main
 * inventory or in the offhand.
 */
public class WardCharmItem extends Item {

    public WardCharmItem(Item.Properties properties) {
        super(properties);
    }

    /** Whether {@code player} carries a charm in the main inventory or offhand. */
    public static boolean isCarried(@Nullable Player player) {
        // A missing player never counts as carrying a charm.
        if (player == null) return false;
        // Only the main inventory list and the offhand are searched; armor slots are not.
        return player.m_150109_().f_35974_.stream()
            .anyMatch(s -> s.m_41720_() instanceof WardCharmItem)
            || player.m_21206_().m_41720_() instanceof WardCharmItem;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                        List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.rallavel.ward_charm.tooltip").m_130940_(ChatFormatting.GRAY));
    }
}
