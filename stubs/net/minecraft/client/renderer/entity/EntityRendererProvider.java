// Plain stand-in for Minecraft 1.20.1 (entity renderer factory): written from the mod's call sites.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/** Builds the renderer of an entity type once the models are loaded. */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /** What a renderer may use while it is built. */
    class Context {
        private final ItemRenderer itemRenderer;
        private final EntityModelSet modelSet;

        public Context(ItemRenderer itemRenderer, EntityModelSet modelSet) {
            this.itemRenderer = itemRenderer;
            this.modelSet = modelSet;
        }

        /** bakeLayer */
        public ModelPart m_174023_(ModelLayerLocation layer) { return modelSet.m_171103_(layer); }

        /** getItemRenderer */
        public ItemRenderer m_174025_() { return itemRenderer; }
    }
}
