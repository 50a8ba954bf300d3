// Plain stand-in for Forge 1.20.1 (EntityRenderersEvent): written from the mod's call sites.
package net.minecraftforge.client.event;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

/** Mod-bus events that fill the client's entity renderers and model layers. */
public abstract class EntityRenderersEvent extends Event {
    @Override
    public boolean isCancelable() { return false; }

    /** Fills Minecraft's model set. */
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> supplier) {
            Minecraft.m_91087_().m_167973_().register(layer, supplier.get());
        }
    }

    /** Fills Minecraft's entity render dispatcher. */
    public static class RegisterRenderers extends EntityRenderersEvent {
        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            Minecraft.m_91087_().m_91290_().register(type, provider);
        }
    }
}
