// Plain stand-in for Minecraft 1.20.1 (StructureManager): written from the mod's call sites.
package net.minecraft.world.level;

/** Handed to structure pieces while they place; the stand-in keeps only the level it serves. */
public class StructureManager {
    private final LevelAccessor level;

    public StructureManager(LevelAccessor level) {
        this.level = level;
    }

    public LevelAccessor level() { return level; }
}
