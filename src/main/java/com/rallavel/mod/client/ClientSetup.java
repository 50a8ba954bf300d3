/*
 * Connects the client-only rendering side of the mod to the mod event bus: Forge finds the four
 * static handlers through the subscriber annotation and calls each one on its own event. Menu
 * types get their screen constructors, entity types get renderers, model layer ids get their layer
 * definitions, and the recorder and viewfinder overlays join the HUD. Because the subscriber is
 * limited to the client distribution, none of these client classes is loaded on a dedicated
 * server.
 */
package com.rallavel.mod.client;

import com.rallavel.mod.registry.ModEntities;
import com.rallavel.mod.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-side setup on the mod bus: menu screens, entity renderers, model layers and HUD overlays.
 */
@Mod.EventBusSubscriber(modid = "rallavel", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {

    /**
     * Only the static handlers are used, so no instance is ever made.
     */
    private ClientSetup() {}

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // MenuScreens keeps a plain map, so registration runs on the main thread.
        event.enqueueWork(() -> {
            // Each menu type the server opens is paired with the screen constructor the client
            // calls to show it.
            MenuScreens.m_96206_(ModMenus.TRAIL_CAMERA.get(), TrailCameraScreen::new);
            MenuScreens.m_96206_(ModMenus.DRYING_RACK.get(), DryingRackScreen::new);
            MenuScreens.m_96206_(ModMenus.TRAIL_MIX_STATION.get(), TrailMixStationScreen::new);
        });
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.BIGFOOT.get(), BigfootRenderer::new);
        event.registerEntityRenderer(ModEntities.WHITE_BIGFOOT.get(), WhiteBigfootRenderer::new);
        event.registerEntityRenderer(ModEntities.DEER.get(), DeerRenderer::new);
        // The rock is drawn as its item.
        event.registerEntityRenderer(ModEntities.ROCK.get(), ThrownItemRenderer::new);
        // Each agent has its own skin under textures/entity.
        event.registerEntityRenderer(ModEntities.AGENT_X.get(), ctx -> new AgentRenderer(ctx, agentSkin("agent_x")));
        event.registerEntityRenderer(ModEntities.AGENT_ROPO.get(), ctx -> new AgentRenderer(ctx, agentSkin("agent_ropo")));
        event.registerEntityRenderer(ModEntities.FIELD_AGENT.get(), ctx -> new AgentRenderer(ctx, agentSkin("field_agent")));
        event.registerEntityRenderer(ModEntities.AGENT_T.get(), ctx -> new AgentRenderer(ctx, agentSkin("agent_t")));
        event.registerEntityRenderer(ModEntities.AGENT_J.get(), ctx -> new AgentRenderer(ctx, agentSkin("agent_j")));
        event.registerEntityRenderer(ModEntities.AGENT_N.get(), ctx -> new AgentRenderer(ctx, agentSkin("agent_n")));
    }

    /**
     * Builds a skin location from the entity's name, so "agent_x" gives
     * rallavel:textures/entity/agent_x.png; one AgentRenderer class then draws all six agents,
     * each with its own texture.
     */
    private static ResourceLocation agentSkin(String name) {
        return new ResourceLocation("rallavel", "textures/entity/" + name + ".png");
    }

    @SubscribeEvent
    public static void onRegisterLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Each layer id is paired with a supplier that builds its model geometry when the layers
        // are created.
        event.registerLayerDefinition(ModModelLayers.BIGFOOT, BigfootModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.DEER, DeerModel::createBodyLayer);
        // Agents use the wide-armed player model on a 64x64 skin.
        event.registerLayerDefinition(ModModelLayers.AGENT,
                () -> LayerDefinition.m_171565_(PlayerModel.m_170825_(CubeDeformation.f_171458_, false), 64, 64));
    }

    @SubscribeEvent
    public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
        // Each registerAboveAll call goes above everything registered so far, so the viewfinder,
        // registered last, draws over the recorder.
        event.registerAboveAll("recorder", RecorderOverlay.INSTANCE);
        event.registerAboveAll("viewfinder", ViewfinderOverlay.INSTANCE);
    }
}
