// Plain stand-in for Minecraft 1.20.1 (StructureType): written from the mod's call sites.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

/** A kind of structure, known by the codec that reads its data. */
@FunctionalInterface
public interface StructureType<S extends Structure> {
    Codec<S> codec();
}
