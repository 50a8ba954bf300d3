package com.rallavel.mod.client;

import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.registry.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Renders the crystal shard the Bigfoot carries in its right hand, whenever
 * {@code getCarriedCrystal()} is a valid shard index.
 */
public class CarriedCrystalLayer<T extends BigfootEntity>
        extends RenderLayer<T, BigfootModel<T>> {

    private final ItemRenderer itemRenderer;

    public CarriedCrystalLayer(RenderLayerParent<T, BigfootModel<T>> parent,
                               ItemRenderer itemRenderer) {
        super(parent);
        this.itemRenderer = itemRenderer;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
            T entity, float limbSwing, float limbSwingAmount,
            float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        int type = entity.getCarriedCrystal();
        // Any index outside the shard array, negative values included, draws nothing instead of
        // indexing out of bounds.
        if (type < 0 || type >= ModItems.CRYSTAL_SHARD_ITEMS.length) return;
        ItemStack stack = new ItemStack(ModItems.CRYSTAL_SHARD_ITEMS[type].get());
        // This push must pair with the pop below, or the arm transform leaks into later layers.
        poseStack.m_85836_();
        // Parent the item's transform to the model's right arm so rotation
        // and scaling inherit any body-swing, wind-up, or throw motion.
        this.m_117386_().rightArm().m_104299_(poseStack);
        // Applied in arm space after the arm transform. One unit is 16 model pixels, near the end
        // of the 17-pixel arm cube.
        poseStack.m_85837_(0.0, 1.0, -0.1);
        poseStack.m_85841_(0.9f, 0.9f, 0.9f);
        itemRenderer.m_269128_(stack, ItemDisplayContext.GROUND, packedLight,
                OverlayTexture.f_118083_, poseStack, buffer, entity.m_9236_(), entity.m_19879_());
        poseStack.m_85849_();
    }
}
