// Plain stand-in for Minecraft 1.20.1 (WorldGenLevel): written from the mod's call sites.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {
    long m_7328_();
}
