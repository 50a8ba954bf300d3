/*
 * Draws deer entities with one shared DeerModel baked from the DEER model layer, picking a texture
 * and a uniform size per entity on each frame. Adult textures come from a static per-variant map,
 * while any baby gets the single fawn texture instead. Size comes from the variant's scale field
 * and is halved for babies.
 */
package com.rallavel.mod.client;

import com.rallavel.mod.entity.DeerEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class DeerRenderer extends MobRenderer<DeerEntity, DeerModel> {

    /** Per-variant adult texture. Fawns share one texture across all variants — see FAWN_TEXTURE. */
    private static final Map<DeerEntity.Variant, ResourceLocation> TEXTURES =
            new EnumMap<>(DeerEntity.Variant.class);

    /** Shared fawn texture used whenever the deer is a baby. */
    private static final ResourceLocation FAWN_TEXTURE =
            new ResourceLocation("rallavel", "textures/entity/deer_fawn.png");

    static {
        TEXTURES.put(DeerEntity.Variant.WHITETAIL,
                new ResourceLocation("rallavel", "textures/entity/deer.png"));
        TEXTURES.put(DeerEntity.Variant.ELK,
                new ResourceLocation("rallavel", "textures/entity/deer_elk.png"));
        TEXTURES.put(DeerEntity.Variant.REINDEER,
                new ResourceLocation("rallavel", "textures/entity/deer_reindeer.png"));
        TEXTURES.put(DeerEntity.Variant.SIKA,
                new ResourceLocation("rallavel", "textures/entity/deer_sika.png"));
        TEXTURES.put(DeerEntity.Variant.CHERRY,
                new ResourceLocation("rallavel", "textures/entity/deer_cherry.png"));
        TEXTURES.put(DeerEntity.Variant.MULE,
                new ResourceLocation("rallavel", "textures/entity/deer_mule.png"));
        TEXTURES.put(DeerEntity.Variant.MUNTJAC,
                new ResourceLocation("rallavel", "textures/entity/deer_muntjac.png"));
        TEXTURES.put(DeerEntity.Variant.SAMBAR,
                new ResourceLocation("rallavel", "textures/entity/deer_sambar.png"));
        // An adult whose variant has no entry in this map gets null from TEXTURES.get in m_5478_.
        TEXTURES.put(DeerEntity.Variant.MOOSE,
                new ResourceLocation("rallavel", "textures/entity/deer_moose.png"));
    }

    public DeerRenderer(EntityRendererProvider.Context context) {
        // The 0.6F is the shadow radius passed to MobRenderer.
        super(context, new DeerModel(context.m_174023_(ModModelLayers.DEER)), 0.6F);
    }

    /** Variant scale × fawn half-scale via pose-stack scale — no per-size model needed. */
    @Override
    protected void m_7546_(DeerEntity entity, PoseStack poseStack, float partialTick) {
        // The same factor goes to all three axes, so proportions stay fixed; for example, a
        // variant scale of 1.5 on a baby becomes 0.75.
        float s = entity.getVariant().scale;
        if (entity.m_6162_()) {
            s *= 0.5F;
        }
        poseStack.m_85841_(s, s, s);
    }

    @Override
    public ResourceLocation m_5478_(DeerEntity entity) {
        // The baby check comes first, so a fawn of any variant gets FAWN_TEXTURE and never looks
        // up TEXTURES.
        return entity.m_6162_() ? FAWN_TEXTURE : TEXTURES.get(entity.getVariant());
    }
}
