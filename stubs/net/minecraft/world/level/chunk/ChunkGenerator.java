// Plain stand-in for Minecraft 1.20.1 (ChunkGenerator): written from the mod's call sites.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

/** Handed to features and structure pieces; the stand-in world has no terrain generator behind it. */
public class ChunkGenerator {
    /** getBaseHeight: with no terrain of its own, the column's height in the world it generates for. */
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        return ((LevelReader) level).m_6924_(type, x, z);
    }
}
