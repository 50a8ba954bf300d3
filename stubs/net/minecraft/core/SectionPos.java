// Plain stand-in for Minecraft 1.20.1 (16-block section coordinates): written from the mod's call sites.
package net.minecraft.core;

public final class SectionPos {
    private SectionPos() {
    }

    /** blockToSectionCoord */
    public static int m_123171_(int block) { return block >> 4; }
}
