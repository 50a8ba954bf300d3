/*
 * Bootstraps the mod: the constructor attaches each deferred register to the mod event bus and
 * adds three listeners bound to this instance, which Forge calls as its lifecycle events fire.
 * commonSetup queues the network, criteria and TerraBlender region registration onto the main
 * thread. registerAttributes gives each listed entity type its attribute set, and
 * registerSpawnPlacements sets the Bigfoot's natural spawn rule. The registers must be attached
 * here, during construction, because their entries are added only when the registry events later
 * fire on this bus.
 */
package com.rallavel.mod;

import com.rallavel.mod.entity.AgentEntity;
import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.entity.DeerEntity;
import com.rallavel.mod.network.ModNetwork;
import com.rallavel.mod.registry.ModBlockEntities;
import com.rallavel.mod.registry.ModBlocks;
import com.rallavel.mod.registry.ModCreativeTabs;
import com.rallavel.mod.registry.ModCriteria;
import com.rallavel.mod.registry.ModEntities;
import com.rallavel.mod.registry.ModFeatures;
import com.rallavel.mod.registry.ModItems;
import com.rallavel.mod.registry.ModMenus;
import com.rallavel.mod.registry.ModSounds;
import com.rallavel.mod.registry.ModStructures;
import com.rallavel.mod.worldgen.RallaVelRegion;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import terrablender.api.Regions;

/**
 * The mod's entry point. Attaches every deferred register to the mod event bus and listens for
 * the setup events; the client side is set up by client.ClientSetup.
 */
@Mod("rallavel")
public class RallaVelMod {

    /**
     * Runs once when the mod loads; each register holds only suppliers at this point, so no block,
     * item or entity exists yet.
     */
    public RallaVelMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Forge fires blocks before items and the rest, whatever the order here.
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModMenus.MENUS.register(modBus);
        ModEntities.ENTITY_TYPES.register(modBus);
        ModSounds.SOUND_EVENTS.register(modBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modBus);
        ModFeatures.FEATURES.register(modBus);
        ModStructures.STRUCTURE_TYPES.register(modBus);
        // Structure types and structure pieces are separate registries, so ModStructures keeps two
        // registers and both must be attached.
        ModStructures.STRUCTURE_PIECES.register(modBus);

        // Forge reads each listener's event type from its parameter, so the method reference alone
        // decides which event it receives.
        modBus.addListener(this::commonSetup);
        modBus.addListener(this::registerAttributes);
        modBus.addListener(this::registerSpawnPlacements);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Criteria and regions go into shared vanilla/TerraBlender lists, so they are registered
        // on the main thread.
        event.enqueueWork(() -> {
            ModNetwork.register();
            ModCriteria.init();
            // A new RallaVelRegion instance is added to TerraBlender's Regions list, after the
            // network and criteria steps of the same task.
            Regions.register(new RallaVelRegion());
        });
    }

    private void registerAttributes(EntityAttributeCreationEvent event) {
        // Each type gets the attributes built by its class's createAttributes: both Bigfoot types
        // share BigfootEntity's values, and all six agent types share AgentEntity's.
        event.put(ModEntities.BIGFOOT.get(), BigfootEntity.createAttributes().m_22265_());
        event.put(ModEntities.WHITE_BIGFOOT.get(), BigfootEntity.createAttributes().m_22265_());
        event.put(ModEntities.DEER.get(), DeerEntity.createAttributes().m_22265_());
        event.put(ModEntities.AGENT_X.get(), AgentEntity.createAttributes().m_22265_());
        event.put(ModEntities.AGENT_ROPO.get(), AgentEntity.createAttributes().m_22265_());
        event.put(ModEntities.FIELD_AGENT.get(), AgentEntity.createAttributes().m_22265_());
        event.put(ModEntities.AGENT_T.get(), AgentEntity.createAttributes().m_22265_());
        event.put(ModEntities.AGENT_J.get(), AgentEntity.createAttributes().m_22265_());
        event.put(ModEntities.AGENT_N.get(), AgentEntity.createAttributes().m_22265_());
    }

    private void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // REPLACE overrides any placement already registered for this type; ON_GROUND with the
        // MOTION_BLOCKING_NO_LEAVES heightmap puts natural spawns on the surface beneath any
        // leaves, and checkBigfootSpawnRules then decides each attempt.
        event.register(ModEntities.BIGFOOT.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BigfootEntity::checkBigfootSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);
    }
}
