// Plain stand-in for Minecraft 1.20.1 (block position): written from the mod's call sites.
package net.minecraft.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(Vec3i v) {
        this(v.m_123341_(), v.m_123342_(), v.m_123343_());
    }

    /** containing(Position): the block holding the point */
    public static BlockPos m_274446_(Position p) {
        return m_274561_(p.m_7096_(), p.m_7098_(), p.m_7094_());
    }

    /** containing(x, y, z) */
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** asLong */
    public long m_121878_() { return m_121882_(m_123341_(), m_123342_(), m_123343_()); }

    /** asLong(x, y, z): 26 bits x, 26 bits z, 12 bits y */
    public static long m_121882_(int x, int y, int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    /** of(long) */
    public static BlockPos m_122022_(long v) {
        int x = (int) (v >> 38);
        int y = (int) (v << 52 >> 52);
        int z = (int) (v << 26 >> 38);
        return new BlockPos(x, y, z);
    }

    @Override public BlockPos m_7918_(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }
    /** offset(Vec3i) */
    public BlockPos m_121955_(Vec3i v) { return m_7918_(v.m_123341_(), v.m_123342_(), v.m_123343_()); }
    /** subtract(Vec3i) */
    public BlockPos m_121996_(Vec3i v) { return m_7918_(-v.m_123341_(), -v.m_123342_(), -v.m_123343_()); }
    @Override public BlockPos m_7494_() { return m_7918_(0, 1, 0); }
    @Override public BlockPos m_7495_() { return m_7918_(0, -1, 0); }
    @Override public BlockPos m_6630_(int n) { return m_7918_(0, n, 0); }
    @Override public BlockPos m_6625_(int n) { return m_7918_(0, -n, 0); }
    /** north */
    public BlockPos m_122012_() { return m_7918_(0, 0, -1); }
    /** north(n) */
    public BlockPos m_122013_(int n) { return m_7918_(0, 0, -n); }
    /** south */
    public BlockPos m_122019_() { return m_7918_(0, 0, 1); }
    /** south(n) */
    public BlockPos m_122020_(int n) { return m_7918_(0, 0, n); }
    /** west */
    public BlockPos m_122024_() { return m_7918_(-1, 0, 0); }
    /** west(n) */
    public BlockPos m_122025_(int n) { return m_7918_(-n, 0, 0); }
    /** east */
    public BlockPos m_122029_() { return m_7918_(1, 0, 0); }
    /** east(n) */
    public BlockPos m_122030_(int n) { return m_7918_(n, 0, 0); }
    /** relative(dir) */
    public BlockPos m_121945_(Direction d) { return m_7918_(d.m_122429_(), d.m_122430_(), d.m_122431_()); }
    @Override public BlockPos m_5484_(Direction d, int n) {
        return m_7918_(d.m_122429_() * n, d.m_122430_() * n, d.m_122431_() * n);
    }
    /** immutable */
    public BlockPos m_7949_() { return this; }
    /** mutable */
    public MutableBlockPos m_122032_() { return new MutableBlockPos(m_123341_(), m_123342_(), m_123343_()); }

    /** center of the block as a Vec3 */
    public net.minecraft.world.phys.Vec3 m_252807_() { return net.minecraft.world.phys.Vec3.m_82512_(this); }

    /** betweenClosed: every position of the box between two corners (inclusive) */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        return m_121976_(Math.min(a.m_123341_(), b.m_123341_()), Math.min(a.m_123342_(), b.m_123342_()),
                Math.min(a.m_123343_(), b.m_123343_()), Math.max(a.m_123341_(), b.m_123341_()),
                Math.max(a.m_123342_(), b.m_123342_()), Math.max(a.m_123343_(), b.m_123343_()));
    }

    /** betweenClosed(x0, y0, z0, x1, y1, z1): x fastest, then y, then z */
    public static Iterable<BlockPos> m_121976_(int x0, int y0, int z0, int x1, int y1, int z1) {
        return () -> new Iterator<>() {
            int x = x0, y = y0, z = z0;
            boolean done = x0 > x1 || y0 > y1 || z0 > z1;

            @Override public boolean hasNext() { return !done; }

            @Override
            public BlockPos next() {
                if (done) throw new NoSuchElementException();
                BlockPos p = new BlockPos(x, y, z);
                if (++x > x1) {
                    x = x0;
                    if (++y > y1) {
                        y = y0;
                        if (++z > z1) done = true;
                    }
                }
                return p;
            }
        };
    }

    public static class MutableBlockPos extends BlockPos {
        private int mx;
        private int my;
        private int mz;

        public MutableBlockPos() { this(0, 0, 0); }

        public MutableBlockPos(int x, int y, int z) {
            super(0, 0, 0);
            mx = x;
            my = y;
            mz = z;
        }

        @Override public int m_123341_() { return mx; }
        @Override public int m_123342_() { return my; }
        @Override public int m_123343_() { return mz; }

        @Override public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(mx + dx, my + dy, mz + dz); }
        @Override public BlockPos m_7949_() { return new BlockPos(mx, my, mz); }

        /** set */
        public MutableBlockPos m_122178_(int x, int y, int z) {
            mx = x;
            my = y;
            mz = z;
            return this;
        }
        /** set(Vec3i) */
        public MutableBlockPos m_122190_(Vec3i v) { return m_122178_(v.m_123341_(), v.m_123342_(), v.m_123343_()); }
        /** move(dir) */
        public MutableBlockPos m_122173_(Direction d) { return m_122175_(d, 1); }
        /** move(dir, n) */
        public MutableBlockPos m_122175_(Direction d, int n) {
            return m_122178_(mx + d.m_122429_() * n, my + d.m_122430_() * n, mz + d.m_122431_() * n);
        }
        /** move(dx, dy, dz) */
        public MutableBlockPos m_122184_(int dx, int dy, int dz) { return m_122178_(mx + dx, my + dy, mz + dz); }
        /** setY */
        public MutableBlockPos m_142448_(int y) { my = y; return this; }
    }
}
