// Plain stand-in for Minecraft 1.20.1 (BoundingBox): written from the mod's call sites.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Vec3i;

/** An inclusive integer box. */
public class BoundingBox {
    private final int minX, minY, minZ, maxX, maxY, maxZ;

    /**
     * Inverted corners are sorted here without a word; Minecraft sorts them too, but it first logs
     * an error about inverted bounds.
     */
    public BoundingBox(int x0, int y0, int z0, int x1, int y1, int z1) {
        this.minX = Math.min(x0, x1);
        this.minY = Math.min(y0, y1);
        this.minZ = Math.min(z0, z1);
        this.maxX = Math.max(x0, x1);
        this.maxY = Math.max(y0, y1);
        this.maxZ = Math.max(z0, z1);
    }

    /** isInside */
    public boolean m_71051_(Vec3i p) {
        return p.m_123341_() >= minX && p.m_123341_() <= maxX
                && p.m_123342_() >= minY && p.m_123342_() <= maxY
                && p.m_123343_() >= minZ && p.m_123343_() <= maxZ;
    }

    public int m_162395_() { return minX; }
    public int m_162396_() { return minY; }
    public int m_162398_() { return minZ; }
    public int m_162399_() { return maxX; }
    public int m_162400_() { return maxY; }
    public int m_162401_() { return maxZ; }

    public int[] toArray() {
        return new int[] {minX, minY, minZ, maxX, maxY, maxZ};
    }

    public static BoundingBox fromArray(int[] a) {
        return new BoundingBox(a[0], a[1], a[2], a[3], a[4], a[5]);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BoundingBox b && java.util.Arrays.equals(b.toArray(), toArray());
    }

    @Override
    public int hashCode() { return java.util.Arrays.hashCode(toArray()); }

    @Override
    public String toString() { return "BoundingBox" + java.util.Arrays.toString(toArray()); }
}
