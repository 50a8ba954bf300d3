// Plain stand-in for Minecraft 1.20.1 (BlockPathTypes): written from the mod's call sites.
package net.minecraft.world.level.pathfinder;

/** Kinds of path node, each with a default cost (negative = never walked). */
public enum BlockPathTypes {
    BLOCKED(-1.0F),
    OPEN(0.0F),
    WALKABLE(0.0F),
    WATER(8.0F),
    LAVA(-1.0F);

    private final float malus;

    BlockPathTypes(float malus) {
        this.malus = malus;
    }

    /** getMalus */
    public float m_77124_() {
        return malus;
    }
}
