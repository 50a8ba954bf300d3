// Plain stand-in for Minecraft 1.20.1 (integer vector): written from the mod's call sites.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    public static final Vec3i f_123288_ = new Vec3i(0, 0, 0);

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
    public Vec3i m_7918_(int dx, int dy, int dz) { return new Vec3i(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz); }
    /** above */
    public Vec3i m_7494_() { return m_7918_(0, 1, 0); }
    /** below */
    public Vec3i m_7495_() { return m_7918_(0, -1, 0); }
    /** above(n) */
    public Vec3i m_6630_(int n) { return m_7918_(0, n, 0); }
    /** below(n) */
    public Vec3i m_6625_(int n) { return m_7918_(0, -n, 0); }
    /** relative(dir, n) */
    public Vec3i m_5484_(Direction d, int n) {
        return n == 0 ? this : m_7918_(d.m_122429_() * n, d.m_122430_() * n, d.m_122431_() * n);
    }

    /** distSqr */
    public double m_123331_(Vec3i o) {
        double dx = m_123341_() - o.m_123341_(), dy = m_123342_() - o.m_123342_(), dz = m_123343_() - o.m_123343_();
        return dx * dx + dy * dy + dz * dz;
    }

    /** distToCenterSqr */
    public double m_203198_(double px, double py, double pz) {
        double dx = m_123341_() + 0.5 - px, dy = m_123342_() + 0.5 - py, dz = m_123343_() + 0.5 - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    /** distToCenterSqr(Position) */
    public double m_203193_(Position p) { return m_203198_(p.m_7096_(), p.m_7098_(), p.m_7094_()); }

    /** closerThan: strictly within the distance */
    public boolean m_123314_(Vec3i o, double dist) { return m_123331_(o) < dist * dist; }

    /** distManhattan */
    public int m_123333_(Vec3i o) {
        return Math.abs(m_123341_() - o.m_123341_()) + Math.abs(m_123342_() - o.m_123342_()) + Math.abs(m_123343_() - o.m_123343_());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3i v && v.m_123341_() == m_123341_() && v.m_123342_() == m_123342_() && v.m_123343_() == m_123343_();
    }

    @Override public int hashCode() { return (m_123342_() + m_123343_() * 31) * 31 + m_123341_(); }

    @Override
    public int compareTo(Vec3i o) {
        if (m_123342_() != o.m_123342_()) return Integer.compare(m_123342_(), o.m_123342_());
        if (m_123343_() != o.m_123343_()) return Integer.compare(m_123343_(), o.m_123343_());
        return Integer.compare(m_123341_(), o.m_123341_());
    }

    @Override public String toString() { return "[" + m_123341_() + ", " + m_123342_() + ", " + m_123343_() + "]"; }
}
