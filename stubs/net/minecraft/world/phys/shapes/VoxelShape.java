// Plain stand-in for Minecraft 1.20.1 (block shape): written from the mod's call sites.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

/** A shape as a union of boxes in block-local coordinates (0..1). */
public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = Collections.unmodifiableList(new ArrayList<>(boxes));
    }

    /** toAabbs */
    public List<AABB> m_83299_() { return boxes; }

    /** isEmpty */
    public boolean m_83281_() { return boxes.isEmpty(); }

    /** bounds: the box around all parts */
    public AABB m_83215_() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AABB b = boxes.get(0);
        for (AABB a : boxes) b = b.m_82367_(a);
        return b;
    }

    /** min(axis) */
    public double m_83288_(Direction.Axis axis) {
        if (boxes.isEmpty()) return Double.POSITIVE_INFINITY;
        AABB b = m_83215_();
        return axis.m_6150_(b.f_82288_, b.f_82289_, b.f_82290_);
    }

    /** max(axis) */
    public double m_83297_(Direction.Axis axis) {
        if (boxes.isEmpty()) return Double.NEGATIVE_INFINITY;
        AABB b = m_83215_();
        return axis.m_6150_(b.f_82291_, b.f_82292_, b.f_82293_);
    }

    /** move */
    public VoxelShape m_83216_(double x, double y, double z) {
        List<AABB> moved = new ArrayList<>();
        for (AABB a : boxes) moved.add(a.m_82386_(x, y, z));
        return new VoxelShape(moved);
    }

    @Override public String toString() { return "VoxelShape" + boxes; }
}
