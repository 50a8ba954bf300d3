// Plain stand-in for Minecraft 1.20.1 (block shape): written from the mod's call sites.
package net.minecraft.world.phys.shapes;

import javax.annotation.Nullable;
import net.minecraft.world.phys.AABB;

/** A shape in block-local coordinates (0..1): one box, or nothing. */
public class VoxelShape {
    @Nullable
    private final AABB box;

    VoxelShape(@Nullable AABB box) {
        this.box = box;
    }

    /** isEmpty */
    public boolean m_83281_() { return box == null; }

    /** bounds */
    public AABB m_83215_() {
        if (box == null) throw new UnsupportedOperationException("No bounds for empty shape.");
        return box;
    }

    @Override public String toString() { return "VoxelShape[" + (box == null ? "empty" : box) + "]"; }
}
