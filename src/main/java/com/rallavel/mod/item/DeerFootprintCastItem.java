/*
 * A footprint cast item whose variant is an int in NBT reduced to the range 0 to 8. Both castKey
 * and the display name are derived from that variant. A stack without NBT reports variant 0 but
 * keeps the default name, while any tagged stack gets a name built from its variant's translation
 * key. The tooltip adds one fixed italic line.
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

/** A plaster cast of a deer footprint, in one of nine variants. */
public class DeerFootprintCastItem extends Item {

    public static final String TAG_VARIANT = "CastVariant";

    public DeerFootprintCastItem(Properties properties) {
        super(properties);
    }

    public static int variant(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // floorMod keeps the result within 0 to 8 even for negative or large stored values, so -1
        // gives 8 and 10 gives 1.
        return tag != null ? Math.floorMod(tag.m_128451_(TAG_VARIANT), 9) : 0;
    }

    /** Model key for this stack's cast variant. */
    public static String castKey(ItemStack stack) {
        // This gives deer_cast_0 to deer_cast_8, one key for each of the nine variants.
        return "deer_cast_" + variant(stack);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Any NBT switches to the named form, even when the variant key itself is absent.
        if (stack.m_41782_()) {
            return Component.m_237110_("item.rallavel.deer_footprint_cast.named",
                    Component.m_237115_("cast.rallavel.deer_variant." + variant(stack)));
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
