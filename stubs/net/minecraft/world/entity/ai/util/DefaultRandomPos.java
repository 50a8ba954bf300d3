// Plain stand-in for Minecraft 1.20.1 (random walk targets around a mob): written from the mod's call sites.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Picks a standable spot (air at the feet over a solid block) within a box around the mob. */
public class DefaultRandomPos {

    private DefaultRandomPos() {}

    /** getPos: up to horizontal blocks out on x and z, vertical up or down. */
    @Nullable
    public static Vec3 m_148403_(PathfinderMob mob, int horizontal, int vertical) {
        return pick(mob, horizontal, vertical, null, false);
    }

    /** getPosAway: a spot on the far side from the given point. */
    @Nullable
    public static Vec3 m_148407_(PathfinderMob mob, int horizontal, int vertical, Vec3 avoid) {
        return pick(mob, horizontal, vertical, mob.m_20182_().m_82546_(avoid), true);
    }

    /** getPosTowards: a spot in the direction of the given point. */
    @Nullable
    public static Vec3 m_148412_(PathfinderMob mob, int horizontal, int vertical, Vec3 toward, double maxAngle) {
        return pick(mob, horizontal, vertical, toward.m_82546_(mob.m_20182_()), true);
    }

    @Nullable
    private static Vec3 pick(PathfinderMob mob, int horizontal, int vertical, @Nullable Vec3 direction, boolean directed) {
        RandomSource r = mob.m_217043_();
        Level level = mob.m_9236_();
        BlockPos origin = mob.m_20183_();
        Vec3 best = null;
        float bestValue = Float.NEGATIVE_INFINITY;
        for (int attempt = 0; attempt < 10; attempt++) {
            int dx = r.m_188503_(2 * horizontal + 1) - horizontal;
            int dz = r.m_188503_(2 * horizontal + 1) - horizontal;
            if (directed && direction != null && (direction.f_82479_ * dx + direction.f_82481_ * dz) < 0.0D) {
                dx = -dx;
                dz = -dz;
            }
            int dy = r.m_188503_(2 * vertical + 1) - vertical;
            BlockPos spot = standable(level, origin.m_7918_(dx, dy, dz), vertical);
            if (spot == null || !mob.m_21444_(spot)) continue;
            float value = mob.m_21692_(spot);
            if (best == null || value > bestValue) {
                best = new Vec3(spot.m_123341_() + 0.5D, spot.m_123342_(), spot.m_123343_() + 0.5D);
                bestValue = value;
            }
        }
        return best;
    }

    /** Moves the spot up out of the ground or down onto it; null if no standing place is near. */
    @Nullable
    private static BlockPos standable(Level level, BlockPos pos, int range) {
        BlockPos p = pos;
        for (int i = 0; i <= range && solid(level, p); i++) p = p.m_7494_();
        if (solid(level, p)) return null;
        for (int i = 0; i <= range && !solid(level, p.m_7495_()); i++) p = p.m_7495_();
        return solid(level, p.m_7495_()) && !solid(level, p) ? p : null;
    }

    private static boolean solid(Level level, BlockPos pos) {
        return !level.m_8055_(pos).m_60795_() && level.m_8055_(pos).m_280296_();
    }
}
