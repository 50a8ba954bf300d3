// Plain stand-in for Minecraft 1.20.1 (item renderer): written from the mod's call sites.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Draws item stacks. There are no baked item models here: a stack is recorded, and an item that
 * brings its own renderer (IClientItemExtensions) is drawn by it.
 */
public class ItemRenderer {
    public record Rendered(ItemStack stack, ItemDisplayContext context) {}

    /** Every non-empty stack drawn, in order. */
    public final List<Rendered> rendered = new ArrayList<>();

    /** renderStatic */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
                          MultiBufferSource buffers, @Nullable Level level, int seed) {
        if (stack.m_41619_()) return;
        rendered.add(new Rendered(stack, context));
        BlockEntityWithoutLevelRenderer custom = IClientItemExtensions.of(stack).getCustomRenderer();
        if (custom != null) custom.m_108829_(stack, context, poseStack, buffers, light, overlay);
    }
}
