// Plain stand-in for Minecraft 1.20.1 (entity render dispatcher): written from the mod's call sites.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** Renderer factories by entity type; each renderer is built on first use. */
public class EntityRenderDispatcher {
    private final ItemRenderer itemRenderer;
    private final EntityModelSet models;
    private final Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public EntityRenderDispatcher(ItemRenderer itemRenderer, EntityModelSet models) {
        this.itemRenderer = itemRenderer;
        this.models = models;
    }

    /** Called by EntityRenderersEvent.RegisterRenderers. */
    public <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        providers.put(type, provider);
        renderers.remove(type);
    }

    public boolean hasRenderer(Entity entity) {
        return providers.containsKey(entity.m_6095_());
    }

    /** getRenderer */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        EntityType<?> type = entity.m_6095_();
        EntityRendererProvider<?> provider = providers.get(type);
        if (provider == null) throw new IllegalStateException("No renderer registered for " + type);
        return (EntityRenderer<? super T>) renderers.computeIfAbsent(type,
                t -> provider.create(new EntityRendererProvider.Context(itemRenderer, models)));
    }

    /** Draws an entity at the origin of the given pose with its current yaw. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> void render(T entity, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        EntityRenderer<T> renderer = (EntityRenderer<T>) m_114382_(entity);
        renderer.m_7392_(entity, entity.m_146908_(), partialTick, poseStack, buffers, light);
    }
}
