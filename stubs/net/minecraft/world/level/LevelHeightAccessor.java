// Plain stand-in for Minecraft 1.20.1 (LevelHeightAccessor): written from the mod's call sites.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelHeightAccessor {
    /** Lowest buildable y. */
    int m_141937_();

    /** Number of buildable layers. */
    int m_141928_();

    /** One above the highest buildable y. */
    default int m_151558_() { return m_141937_() + m_141928_(); }

    default boolean m_151570_(BlockPos pos) {
        return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_();
    }
}
