// Plain stand-in for Minecraft 1.20.1 (integer block state property): written from the mod's call sites.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.List;

public class IntegerProperty extends Property<Integer> {
    private final int min;
    private final int max;

    protected IntegerProperty(String name, int min, int max) {
        super(name, Integer.class, range(name, min, max));
        this.min = min;
        this.max = max;
    }

    private static List<Integer> range(String name, int min, int max) {
        if (min < 0 || max <= min) throw new IllegalArgumentException("Bad range for " + name + ": " + min + ".." + max);
        List<Integer> out = new ArrayList<>();
        for (int i = min; i <= max; i++) out.add(i);
        return out;
    }

    /** create */
    public static IntegerProperty m_61631_(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }

    public int min() { return min; }

    public int max() { return max; }

    @Override
    public String m_6940_(Integer value) { return value.toString(); }
}
