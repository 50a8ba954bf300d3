// Plain stand-in for Minecraft 1.20.1 (living entity renderer): written from the mod's call sites.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Quaternionf;

/** Poses the model from the entity (setupAnim), draws it with its texture, then its layers. */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>>
        extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    /** model */
    protected M f_115290_;
    /** layers */
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    /** addLayer */
    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return f_115291_.add(layer);
    }

    @Override
    public M m_7200_() { return f_115290_; }

    /** scale: the hook where subclasses size the model. */
    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {}

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        poseStack.m_85836_();
        float bodyYaw = entity.f_20883_;
        float netHeadYaw = ((entity.f_20885_ - bodyYaw) % 360f + 540f) % 360f - 180f;
        float headPitch = entity.m_146909_();
        float age = entity.f_19797_ + partialTick;
        // Limb swing from the distance walked over the last tick (a quarter block a tick or more is a full swing).
        double dx = entity.m_20185_() - entity.f_19854_, dz = entity.m_20189_() - entity.f_19856_;
        float limbSwingAmount = Math.min(1f, (float) Math.sqrt(dx * dx + dz * dz) * 4f);
        float limbSwing = age * limbSwingAmount;

        poseStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180f - bodyYaw)));
        m_7546_(entity, poseStack, partialTick);
        // Model space has y down and is 1.5 blocks up from the feet.
        poseStack.m_85841_(-1f, -1f, 1f);
        poseStack.m_252880_(0f, -1.501f, 0f);
        f_115290_.m_6973_(entity, limbSwing, limbSwingAmount, age, netHeadYaw, headPitch);
        f_115290_.m_7695_(poseStack, buffers.m_6299_(RenderType.m_110458_(m_5478_(entity))), light,
                OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
        for (RenderLayer<T, M> layer : f_115291_) {
            layer.m_6494_(poseStack, buffers, light, entity, limbSwing, limbSwingAmount, partialTick, age, netHeadYaw, headPitch);
        }
        poseStack.m_85849_();
    }
}
