/*
 * Draws an AgentEntity with a player-shaped model baked from the AGENT layer. It returns the one
 * texture given to its constructor, so every agent drawn by this renderer instance wears the same
 * skin.
 */
package com.rallavel.mod.client;

import com.rallavel.mod.entity.AgentEntity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/** Human model with a per-agent skin. */
public class AgentRenderer extends MobRenderer<AgentEntity, PlayerModel<AgentEntity>> {

    private final ResourceLocation texture;

    public AgentRenderer(EntityRendererProvider.Context context, ResourceLocation texture) {
        // The false flag picks the wide-arm player model, and 0.4 is the shadow radius.
        super(context, new PlayerModel<>(context.m_174023_(ModModelLayers.AGENT), false), 0.4F);
        this.texture = texture;
    }

    @Override
    public ResourceLocation m_5478_(AgentEntity entity) {
        return texture;
    }
}
