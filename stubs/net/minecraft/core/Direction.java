// Plain stand-in for Minecraft 1.20.1 (the six block faces): written from the mod's call sites.
package net.minecraft.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, 1, -1, 0, -1, 0, Axis.Y),
    UP(1, 0, -1, 0, 1, 0, Axis.Y),
    NORTH(2, 3, 2, 0, 0, -1, Axis.Z),
    SOUTH(3, 2, 0, 0, 0, 1, Axis.Z),
    WEST(4, 5, 1, -1, 0, 0, Axis.X),
    EAST(5, 4, 3, 1, 0, 0, Axis.X);

    private final int data3d;
    private final int oppositeIndex;
    private final int data2d;
    private final Vec3i normal;
    private final Axis axis;

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};

    Direction(int data3d, int opposite, int data2d, int sx, int sy, int sz, Axis axis) {
        this.data3d = data3d;
        this.oppositeIndex = opposite;
        this.data2d = data2d;
        this.normal = new Vec3i(sx, sy, sz);
        this.axis = axis;
    }

    /** getAxis */
    public Axis m_122434_() { return axis; }
    /** getOpposite */
    public Direction m_122424_() { return values()[oppositeIndex]; }
    /** getClockWise (seen from above): north -> east -> south -> west */
    public Direction m_122427_() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }
    /** getCounterClockWise */
    public Direction m_122428_() { return m_122427_().m_122424_(); }
    /** getStepX */
    public int m_122429_() { return normal.m_123341_(); }
    /** getStepY */
    public int m_122430_() { return normal.m_123342_(); }
    /** getStepZ */
    public int m_122431_() { return normal.m_123343_(); }
    /** getNormal */
    public Vec3i m_122436_() { return normal; }
    /** get3DDataValue */
    public int m_122411_() { return data3d; }
    /** get2DDataValue: south 0, west 1, north 2, east 3; -1 for up/down */
    public int m_122416_() { return data2d; }
    /** toYRot */
    public float m_122435_() { return (float) ((data2d & 3) * 90); }
    /** getAxisDirection */
    public AxisDirection m_122421_() {
        return normal.m_123341_() + normal.m_123342_() + normal.m_123343_() > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE;
    }
    /** getName */
    public String m_122433_() { return name().toLowerCase(Locale.ROOT); }

    @Override public String m_7912_() { return m_122433_(); }

    /** from3DDataValue */
    public static Direction m_122376_(int v) { return values()[Math.abs(v % 6)]; }
    /** from2DDataValue */
    public static Direction m_122407_(int v) { return BY_2D[Math.abs(v % 4)]; }
    /** fromYRot */
    public static Direction m_122364_(double yRot) { return m_122407_((int) Math.floor(yRot / 90.0 + 0.5) & 3); }
    /** byName */
    @Nullable
    public static Direction m_122402_(@Nullable String name) {
        if (name == null) return null;
        for (Direction d : values()) if (d.m_122433_().equals(name)) return d;
        return null;
    }
    /** getRandom */
    public static Direction m_235672_(RandomSource random) { return values()[random.m_188503_(6)]; }
    /** getNearest: the face whose normal best matches the vector */
    public static Direction m_122372_(double x, double y, double z) {
        Direction best = NORTH;
        double bestDot = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double dot = x * d.m_122429_() + y * d.m_122430_() + z * d.m_122431_();
            if (dot > bestDot) {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }
    /** fromAxisAndDirection */
    public static Direction m_122387_(Axis axis, AxisDirection dir) {
        for (Direction d : values()) if (d.axis == axis && d.m_122421_() == dir) return d;
        throw new IllegalArgumentException();
    }

    public enum AxisDirection {
        POSITIVE(1), NEGATIVE(-1);

        private final int step;

        AxisDirection(int step) { this.step = step; }

        /** getStep */
        public int m_122540_() { return step; }
    }

    public enum Axis implements StringRepresentable, Predicate<Direction> {
        X, Y, Z;

        /** isHorizontal */
        public boolean m_122479_() { return this != Y; }
        /** isVertical */
        public boolean m_122478_() { return this == Y; }
        /** choose */
        public int m_7863_(int x, int y, int z) { return this == X ? x : this == Y ? y : z; }
        public double m_6150_(double x, double y, double z) { return this == X ? x : this == Y ? y : z; }
        /** getName */
        public String m_122477_() { return name().toLowerCase(Locale.ROOT); }
        @Override public String m_7912_() { return m_122477_(); }
        @Override public boolean test(@Nullable Direction d) { return d != null && d.m_122434_() == this; }
        /** getRandom */
        public static Axis m_235688_(RandomSource random) { return values()[random.m_188503_(3)]; }
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST),
        VERTICAL(UP, DOWN);

        private final Direction[] faces;

        Plane(Direction... faces) { this.faces = faces; }

        /** getRandomDirection */
        public Direction m_235690_(RandomSource random) { return faces[random.m_188503_(faces.length)]; }
        /** getRandomAxis */
        public Axis m_235692_(RandomSource random) { return m_235690_(random).m_122434_(); }
        @Override public boolean test(@Nullable Direction d) { return d != null && Arrays.asList(faces).contains(d); }
        @Override public Iterator<Direction> iterator() { return Arrays.asList(faces).iterator(); }
        /** stream */
        public Stream<Direction> m_122557_() { return Arrays.stream(faces); }
    }
}
