// Plain stand-in for Minecraft 1.20.1 (hierarchical model): written from the mod's call sites.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/** A model drawn as one part tree from its root. */
public abstract class HierarchicalModel<E extends Entity> extends EntityModel<E> {
    /** root */
    public abstract ModelPart m_142109_();

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay,
                        float r, float g, float b, float a) {
        m_142109_().m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
    }
}
