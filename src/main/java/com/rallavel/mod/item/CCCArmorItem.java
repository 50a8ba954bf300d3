/*
 * Armor pieces built on the one shared CCCArmorMaterial instance, with the piece type supplied by
 * the caller. The tooltip adds the same set heading and three bonus lines for every piece, whether
 * or not the set is worn, and these appear ahead of the lines the superclass adds.
 */
package com.rallavel.mod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/** CCC field wear; the tooltip lists the set bonuses. */
public class CCCArmorItem extends ArmorItem {

    public CCCArmorItem(Type type, Properties properties) {
        // Every piece shares CCCArmorMaterial.INSTANCE, so all material values come from that
        // single object.
        super(CCCArmorMaterial.INSTANCE, type, properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The lines are fixed translation keys added in this order: set, bonus1, bonus2, bonus3.
        tooltip.add(Component.m_237115_("tooltip.rallavel.ccc_apparel.set")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.rallavel.ccc_apparel.bonus1")
                .m_130940_(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.m_237115_("tooltip.rallavel.ccc_apparel.bonus2")
                .m_130940_(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.m_237115_("tooltip.rallavel.ccc_apparel.bonus3")
                .m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
