/*
 * Stores a journal page index in the Page tag and picks the tooltip line by that index. Writing
 * and reading both wrap the index into the range 0 to PAGE_COUNT - 1.
 */
package com.rallavel.mod.item;

import com.rallavel.mod.registry.ModItems;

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
 * One torn journal page. The page index (0 to {@link #PAGE_COUNT} - 1) is stored
 * in the {@code "Page"} tag and selects the tooltip text.
 */
public class TornPageItem extends Item {

    public static final String TAG_PAGE = "Page";
    public static final int PAGE_COUNT = 6;

    public TornPageItem(Properties properties) {
        super(properties);
    }

    public static ItemStack of(int page) {
        ItemStack stack = new ItemStack(ModItems.TORN_JOURNAL_PAGE.get());
        CompoundTag tag = stack.m_41784_();
        // floorMod keeps any input in range: page -1 is stored as 5 and page 7 as 1.
        tag.m_128405_(TAG_PAGE, Math.floorMod(page, PAGE_COUNT));
        return stack;
    }

    public static int page(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // Reading wraps again, so a Page value set from elsewhere still stays in range; a stack
        // with no tag reads as page 0.
        return tag != null ? Math.floorMod(tag.m_128451_(TAG_PAGE), PAGE_COUNT) : 0;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The key ends in the wrapped index, so keys ending .0 to .5 must all exist for every page
        // to show text.
        tooltip.add(Component.m_237115_("tooltip.rallavel.torn_page." + page(stack))
                .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
