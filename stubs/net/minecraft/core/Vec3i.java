// Plain stand-in for Minecraft 1.20.1 (integer vector): written from the mod's call sites.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    private final int x;
    private final int y;
    private final int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getX */
    public int m_123341_() { return x; }
    /** getY */
    public int m_123342_() { return y; }
    /** getZ */
    public int m_123343_() { return z; }

    /** offset */
    public Vec3i m_7918_(int dx, int dy, int dz) { return new Vec3i(x + dx, y + dy, z + dz); }
    /** above */
    public Vec3i m_7494_() { return m_7918_(0, 1, 0); }
    /** below */
    public Vec3i m_7495_() { return m_7918_(0, -1, 0); }
    /** above(n) */
    public Vec3i m_6630_(int n) { return m_7918_(0, n, 0); }
    /** below(n) */
    public Vec3i m_6625_(int n) { return m_7918_(0, -n, 0); }
    /** relative(dir, n) */
    public Vec3i m_5484_(Direction d, int n) { return m_7918_(d.m_122429_() * n, d.m_122430_() * n, d.m_122431_() * n); }

    /** distSqr */
    public double m_123331_(Vec3i o) {
        double dx = x - o.x, dy = y - o.y, dz = z - o.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** closerThan: strictly within the distance */
    public boolean m_123314_(Vec3i o, double dist) { return m_123331_(o) < dist * dist; }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3i v && v.x == x && v.y == y && v.z == z;
    }

    @Override public int hashCode() { return (y + z * 31) * 31 + x; }

    @Override
    public int compareTo(Vec3i o) {
        if (y != o.y) return Integer.compare(y, o.y);
        if (z != o.z) return Integer.compare(z, o.z);
        return Integer.compare(x, o.x);
    }

    /**
     * This stub prints a vector as [x, y, z], unlike Minecraft, whose Vec3i prints labelled fields
     * such as Vec3i{x=1, y=2, z=3}.
     */
    @Override public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
