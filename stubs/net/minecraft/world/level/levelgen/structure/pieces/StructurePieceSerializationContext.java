// Plain stand-in for Minecraft 1.20.1 (StructurePieceSerializationContext): written from the mod's call sites.
package net.minecraft.world.level.levelgen.structure.pieces;

/** What pieces are saved and loaded with; the stand-in needs nothing from it. */
public record StructurePieceSerializationContext() {
}
