// Plain stand-in for Minecraft 1.20.1 (shape factory): written from the mod's call sites.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(null);
    private static final VoxelShape BLOCK = new VoxelShape(new AABB(0, 0, 0, 1, 1, 1));

    private Shapes() {
    }

    /** empty */
    public static VoxelShape m_83040_() { return EMPTY; }

    /** block */
    public static VoxelShape m_83144_() { return BLOCK; }

    /** box(minX, minY, minZ, maxX, maxY, maxZ) in block units */
    public static VoxelShape m_83048_(double x0, double y0, double z0, double x1, double y1, double z1) {
        if (x0 > x1 || y0 > y1 || z0 > z1) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        if (x0 == x1 || y0 == y1 || z0 == z1) return EMPTY;
        return new VoxelShape(new AABB(x0, y0, z0, x1, y1, z1));
    }
}
