// Plain stand-in for Minecraft 1.20.1 (thrown projectile: flies by its motion under gravity and hits what it touches): written from the mod's call sites.
package net.minecraft.world.entity.projectile;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Each tick the path from the current position along the motion is checked: the first solid block
 * entered (with the face it was entered through) or the nearest hittable entity whose box (grown by
 * 0.3) the path crosses, whichever comes first, is passed to onHit. Then it moves, slows (0.99 in
 * air, 0.8 in water) and falls by its gravity.
 */
public abstract class ThrowableProjectile extends Projectile {

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_(), level);
        m_5602_(shooter);
    }

    /** getGravity */
    protected float m_7139_() { return 0.03F; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!leftOwner) leftOwner = checkLeftOwner();
        HitResult hit = findHit();
        if (hit != null && !m_9236_().f_46443_) m_6532_(hit);
        if (m_213877_()) return;
        Vec3 m = m_20184_();
        m_6034_(m_20185_() + m.f_82479_, m_20186_() + m.f_82480_, m_20189_() + m.f_82481_);
        faceMotion(m);
        double drag = m_20069_() ? 0.8D : 0.99D;
        m = m.m_82490_(drag);
        if (!m_20068_()) m = new Vec3(m.f_82479_, m.f_82480_ - m_7139_(), m.f_82481_);
        m_20256_(m);
    }

    private boolean checkLeftOwner() {
        Entity owner = m_19749_();
        if (owner == null) return true;
        return !owner.m_20191_().m_82400_(1.0D).m_82381_(m_20191_());
    }

    @Nullable
    protected HitResult findHit() {
        Vec3 from = m_20182_();
        Vec3 motion = m_20184_();
        Vec3 to = from.m_82549_(motion);
        BlockHitResult blockHit = clipBlocks(from, to);
        Vec3 end = blockHit != null ? blockHit.m_82450_() : to;
        AABB sweep = new AABB(from, end).m_82400_(1.0D + m_20205_());
        List<Entity> candidates = m_9236_().m_6443_(Entity.class, sweep, this::m_5603_);
        Entity best = null;
        double bestT = Double.MAX_VALUE;
        Vec3 bestPoint = null;
        for (Entity e : candidates) {
            double t = clipBox(e.m_20191_().m_82400_(0.3D), from, end);
            if (t >= 0.0D && t < bestT) {
                bestT = t;
                best = e;
                bestPoint = from.m_82549_(end.m_82546_(from).m_82490_(t));
            }
        }
        if (best != null) return new EntityHitResult(best, bestPoint);
        return blockHit;
    }

    /** First solid block cell the segment enters, with the face crossed; null if none. */
    @Nullable
    protected BlockHitResult clipBlocks(Vec3 from, Vec3 to) {
        Vec3 d = to.m_82546_(from);
        double len = d.m_82553_();
        BlockPos prev = cell(from.f_82479_, from.f_82480_, from.f_82481_);
        int steps = Math.max(1, (int) Math.ceil(len / 0.05D));
        for (int i = 1; i <= steps; i++) {
            double t = (double) i / steps;
            Vec3 p = from.m_82549_(d.m_82490_(t));
            BlockPos c = cell(p.f_82479_, p.f_82480_, p.f_82481_);
            if (c.equals(prev)) continue;
            if (blocksMovement(c)) return new BlockHitResult(p, enteredFace(prev, c, d), c, false);
            prev = c;
        }
        return null;
    }

    private static Direction enteredFace(BlockPos from, BlockPos to, Vec3 d) {
        int dx = to.m_123341_() - from.m_123341_();
        int dy = to.m_123342_() - from.m_123342_();
        int dz = to.m_123343_() - from.m_123343_();
        double ax = dx != 0 ? Math.abs(d.f_82479_) : -1.0D;
        double ay = dy != 0 ? Math.abs(d.f_82480_) : -1.0D;
        double az = dz != 0 ? Math.abs(d.f_82481_) : -1.0D;
        if (ay >= ax && ay >= az) return dy > 0 ? Direction.DOWN : Direction.UP;
        if (ax >= az) return dx > 0 ? Direction.WEST : Direction.EAST;
        return dz > 0 ? Direction.NORTH : Direction.SOUTH;
    }

    /** Fraction 0..1 along from->to where the segment enters the box (0 if it starts inside), or -1. */
    protected static double clipBox(AABB box, Vec3 from, Vec3 to) {
        double[] lo = {box.f_82288_, box.f_82289_, box.f_82290_};
        double[] hi = {box.f_82291_, box.f_82292_, box.f_82293_};
        double[] o = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] dir = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        double tMin = 0.0D, tMax = 1.0D;
        for (int a = 0; a < 3; a++) {
            if (Math.abs(dir[a]) < 1.0E-12) {
                if (o[a] < lo[a] || o[a] > hi[a]) return -1.0D;
            } else {
                double t1 = (lo[a] - o[a]) / dir[a];
                double t2 = (hi[a] - o[a]) / dir[a];
                tMin = Math.max(tMin, Math.min(t1, t2));
                tMax = Math.min(tMax, Math.max(t1, t2));
                if (tMin > tMax) return -1.0D;
            }
        }
        return tMin;
    }
}
