/*
 * Draws each Bigfoot with BigfootModel, scaled to three times the entity's own render scale. The
 * texture is picked from two tables, clean and muddy, both keyed by fur color. A layer added in
 * the constructor draws the carried crystal on the right arm.
 */
package com.rallavel.mod.client;

import com.rallavel.mod.entity.BigfootEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BigfootRenderer<T extends BigfootEntity> extends MobRenderer<T, BigfootModel<T>> {

    /**
     * Every FurColor gets an entry built from its lowercased name; for example, CHERRY maps to
     * textures/entity/bigfoot/cherry.png, and its muddy variant to cherry_muddy.png.
     */
    private static final Map<BigfootEntity.FurColor, ResourceLocation> TEXTURES =
            new EnumMap<>(BigfootEntity.FurColor.class);
    private static final Map<BigfootEntity.FurColor, ResourceLocation> MUDDY_TEXTURES =
            new EnumMap<>(BigfootEntity.FurColor.class);

    static {
        for (BigfootEntity.FurColor c : BigfootEntity.FurColor.values()) {
            String name = c.name().toLowerCase();
            TEXTURES.put(c, new ResourceLocation("rallavel",
                    "textures/entity/bigfoot/" + name + ".png"));
            MUDDY_TEXTURES.put(c, new ResourceLocation("rallavel",
                    "textures/entity/bigfoot/" + name + "_muddy.png"));
        }
    }

    public BigfootRenderer(EntityRendererProvider.Context context) {
        // 1.4 is the shadow radius.
        super(context, new BigfootModel<>(context.m_174023_(ModModelLayers.BIGFOOT)), 1.4f);
        // Renders the carried crystal in the right hand.
        this.m_115326_(new CarriedCrystalLayer<>(this, context.m_174025_()));
    }

    @Override
    protected void m_7546_(T entity, PoseStack poseStack, float partialTicks) {
        // Base size times the entity's own render scale.
        float s = 3.0F * entity.renderScale();
        // The pose stack is scaled evenly; for example, a render scale of 0.5 draws the Bigfoot at
        // 1.5 times model size.
        poseStack.m_85841_(s, s, s);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        // Muddiness chooses the table, and fur color chooses the entry within it.
        return entity.isMuddy() ? MUDDY_TEXTURES.get(entity.getColor()) : TEXTURES.get(entity.getColor());
    }
}
