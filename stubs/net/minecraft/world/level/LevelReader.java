// Plain stand-in for Minecraft 1.20.1 (LevelReader): written from the mod's call sites.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    /** y one above the top block of the column that counts for the heightmap type. */
    int m_6924_(Heightmap.Types type, int x, int z);

    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
    }

    Holder<Biome> m_204166_(BlockPos pos);

    /** Brightness at pos: the larger of block light and sky light minus skyDarken. */
    int m_45524_(BlockPos pos, int skyDarken);

    /** True when nothing above pos blocks motion. */
    default boolean m_45527_(BlockPos pos) {
        return pos.m_123342_() >= m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_());
    }

}
