/*
 * Registers five block entity types, each built from a block entity constructor reference and the
 * one ModBlocks entry it attaches to. The deferred register must be added to the mod event bus for
 * any of these types to exist.
 */
package com.rallavel.mod.registry;

import com.rallavel.mod.blockentity.DeerPlasterCastBlockEntity;
import com.rallavel.mod.blockentity.DryingRackBlockEntity;
import com.rallavel.mod.blockentity.PlasterCastBlockEntity;
import com.rallavel.mod.blockentity.TrailCameraBlockEntity;
import com.rallavel.mod.blockentity.TrailMixStationBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Block entity types of the mod, registered under the "rallavel" namespace. No entry is created
 * when this class loads; each supplier runs only when this register fires.
 */
public class ModBlockEntities {

    /**
     * Uses the same "rallavel" namespace as ModBlocks, and each path here repeats the path of the
     * matching block entry.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "rallavel");

    /**
     * ModBlocks.TRAIL_CAMERA.get() runs inside the supplier, so the block must already be
     * registered when this type is built. Forge registers blocks before block entity types.
     */
    public static final RegistryObject<BlockEntityType<TrailCameraBlockEntity>> TRAIL_CAMERA =
            BLOCK_ENTITIES.register("trail_camera", () ->
                    BlockEntityType.Builder.m_155273_(TrailCameraBlockEntity::new,
                            ModBlocks.TRAIL_CAMERA.get()).m_58966_(null));

    /**
     * Follows the same pattern as TRAIL_CAMERA: the builder call names exactly one block, and the
     * m_58966_ call receives null.
     */
    public static final RegistryObject<BlockEntityType<PlasterCastBlockEntity>> PLASTER_CAST =
            BLOCK_ENTITIES.register("plaster_cast", () ->
                    BlockEntityType.Builder.m_155273_(PlasterCastBlockEntity::new,
                            ModBlocks.PLASTER_CAST.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<DeerPlasterCastBlockEntity>> DEER_PLASTER_CAST =
            BLOCK_ENTITIES.register("deer_plaster_cast", () ->
                    BlockEntityType.Builder.m_155273_(DeerPlasterCastBlockEntity::new,
                            ModBlocks.DEER_PLASTER_CAST.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<DryingRackBlockEntity>> DRYING_RACK =
            BLOCK_ENTITIES.register("drying_rack", () ->
                    BlockEntityType.Builder.m_155273_(DryingRackBlockEntity::new,
                            ModBlocks.DRYING_RACK.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<TrailMixStationBlockEntity>> TRAIL_MIX_STATION =
            BLOCK_ENTITIES.register("trail_mix_station", () ->
                    BlockEntityType.Builder.m_155273_(TrailMixStationBlockEntity::new,
                            ModBlocks.TRAIL_MIX_STATION.get()).m_58966_(null));

}
