package com.rallavel.mod.registry;

import com.rallavel.mod.worldgen.structure.BuildingPiece;
import com.rallavel.mod.worldgen.structure.BuildingStructure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the {@link BuildingStructure} type and its
 * {@link BuildingPiece} piece type with the Forge DeferredRegisters.
 *
 * <p>Registries used:
 * <ul>
 *   <li>{@code StructureType} registry is {@code Registries.STRUCTURE_TYPE}
 *       (field {@code f_256938_}).</li>
 *   <li>{@code StructurePieceType} registry is
 *       {@code Registries.STRUCTURE_PIECE} (field {@code f_256786_}).</li>
 * </ul></p>
 */
public class ModStructures {

    /**
     * Structure data whose type is rallavel:building is decoded through the codec returned by
     * BUILDING. Nothing here exists until this register is attached to the mod event bus.
     */
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
            DeferredRegister.create(Registries.f_256938_, "rallavel");

    /**
     * Generated structure pieces are saved with their piece type's id. Renaming building_piece
     * stops saved pieces in existing worlds from loading.
     */
    public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECES =
            DeferredRegister.create(Registries.f_256786_, "rallavel");

    /**
     * The {@code rallavel:building} structure type. {@code StructureType}
     * is a functional interface whose single method returns the structure
     * type's own {@code Codec}, so registration wraps {@code BuildingStructure.CODEC}
     * in a lambda.
     */
    public static final RegistryObject<StructureType<BuildingStructure>> BUILDING =
            STRUCTURE_TYPES.register("building", () -> () -> BuildingStructure.CODEC);

    /**
     * The {@code rallavel:building_piece} structure-piece type. A
     * {@code StructurePieceType} is a functional interface, and
     * {@link BuildingPiece} supplies the matching constructor, so a
     * method reference works.
     */
    public static final RegistryObject<StructurePieceType> BUILDING_PIECE =
            STRUCTURE_PIECES.register("building_piece", () -> BuildingPiece::new);

}
