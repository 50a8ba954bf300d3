/*
 * Reads a footprint cast's color and age indices from the stack's NBT and wraps them into range.
 * It uses the wrapped values to build the cast's identity key and its translated display name.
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

/**
 * A plaster cast of a footprint.
 *
 * Identity is {@code CastColor} (0-8) + {@code CastAge} (0-3). The
 * {@code cast_<colorIdx>_<ageIdx>} key combines both.
 */
public class FootprintCastItem extends Item {

    public static final String TAG_COLOR = "CastColor";
    public static final String TAG_AGE = "CastAge";

    public FootprintCastItem(Properties properties) {
        super(properties);
    }

    /**
     * floorMod wraps any stored value into 0-8, so a tag value of -1 gives 8 rather than an
     * out-of-range index; a stack with no tag reads as color 0.
     */
    public static int color(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null ? Math.floorMod(tag.m_128451_(TAG_COLOR), 9) : 0;
    }

    /**
     * Wraps the same way into 0-3, so 5 gives 1; an untagged stack defaults to age class 2, not 0.
     */
    public static int ageClass(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null ? Math.floorMod(tag.m_128451_(TAG_AGE), 4) : 2;
    }

    /** The cast's identity key. */
    public static String castKey(ItemStack stack) {
        // Built from the wrapped indices, so color 3 with age 1 yields cast_3_1, and any stored
        // values map to one of 36 keys.
        return "cast_" + color(stack) + "_" + ageClass(stack);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Untagged stacks keep the plain item name; tagged ones fill the named pattern with the
        // color and age translations.
        if (stack.m_41782_()) {
            return Component.m_237110_("item.rallavel.footprint_cast.named",
                    Component.m_237115_("cast.rallavel.color." + color(stack)),
                    Component.m_237115_("cast.rallavel.age." + ageClass(stack)));
        }
        return super.m_7626_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.rallavel.footprint_cast")
                .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
