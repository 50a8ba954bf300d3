package com.rallavel.mod.client;

import com.rallavel.mod.entity.WhiteBigfootEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class WhiteBigfootRenderer extends MobRenderer<WhiteBigfootEntity, BigfootModel<WhiteBigfootEntity>> {
    /**
     * One texture serves every white bigfoot, whatever the entity's state.
     */
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("rallavel", "textures/entity/white_bigfoot.png");

    public WhiteBigfootRenderer(EntityRendererProvider.Context context) {
        // 1.4f is the shadow radius, set separately from the 3x scale below; changing either one
        // does not adjust the other.
        super(context, new BigfootModel<>(context.m_174023_(ModModelLayers.BIGFOOT)), 1.4f);
    }

    // Renders the white bigfoot at three times the model's base size
    @Override
    protected void m_7546_(WhiteBigfootEntity entity, PoseStack poseStack, float partialTick) {
        poseStack.m_85841_(3.0f, 3.0f, 3.0f);
    }

    @Override
    public ResourceLocation m_5478_(WhiteBigfootEntity entity) {
        return TEXTURE;
    }
}
