// Plain stand-in for Minecraft 1.20.1 (thrown item renderer): written from the mod's call sites.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemDisplayContext;

/** Draws a projectile as the item it carries. */
public class ThrownItemRenderer<T extends Entity & ItemSupplier> extends EntityRenderer<T> {
    private final ItemRenderer itemRenderer;
    private final float scale;

    /**
     * fullBright is ignored in this stub; in Minecraft it makes the item render at full block
     * light.
     */
    public ThrownItemRenderer(EntityRendererProvider.Context context, float scale, boolean fullBright) {
        super(context);
        this.itemRenderer = context.m_174025_();
        this.scale = scale;
    }

    public ThrownItemRenderer(EntityRendererProvider.Context context) {
        this(context, 1.0F, false);
    }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        poseStack.m_85836_();
        // Minecraft also turns the item to face the camera here, and skips drawing it for its
        // first ticks near the camera.
        poseStack.m_85841_(scale, scale, scale);
        itemRenderer.m_269128_(entity.m_7846_(), ItemDisplayContext.GROUND, light, OverlayTexture.f_118083_,
                poseStack, buffers, entity.m_9236_(), entity.m_19879_());
        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return new ResourceLocation("textures/atlas/blocks.png");
    }
}
