// Plain stand-in for Minecraft 1.20.1 (flee from a nearby entity of a class): written from the mod's call sites.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Starts when the nearest matching entity within maxDist passes the predicates and a spot farther
 * from it can be found; walks there at walkSpeed, or sprintSpeed while closer than 7 blocks.
 * Spectators and creative players are never fled from.
 */
public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob f_25015_;
    @Nullable protected T f_25016_; // entity being fled
    protected final float f_25017_; // max distance
    private final double walkSpeed;
    private final double sprintSpeed;
    protected final Class<T> f_25020_;
    protected final Predicate<LivingEntity> f_25021_; // which entities count
    protected final Predicate<LivingEntity> f_25022_; // extra check on the found entity
    @Nullable private Vec3 fleeTo;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> type, float maxDist, double walkSpeed, double sprintSpeed) {
        this(mob, type, e -> true, maxDist, walkSpeed, sprintSpeed, AvoidEntityGoal::notCreativeOrSpectator);
    }

    /**
     * In Minecraft the predicate given to this constructor replaces the creative/spectator check;
     * here it is applied alongside that check.
     */
    public AvoidEntityGoal(PathfinderMob mob, Class<T> type, float maxDist, double walkSpeed, double sprintSpeed,
                           Predicate<LivingEntity> avoidPredicate) {
        this(mob, type, avoidPredicate, maxDist, walkSpeed, sprintSpeed, AvoidEntityGoal::notCreativeOrSpectator);
    }

    public AvoidEntityGoal(PathfinderMob mob, Class<T> type, Predicate<LivingEntity> avoidPredicate, float maxDist,
                           double walkSpeed, double sprintSpeed, Predicate<LivingEntity> onAvoidEntity) {
        this.f_25015_ = mob;
        this.f_25020_ = type;
        this.f_25021_ = avoidPredicate;
        this.f_25017_ = maxDist;
        this.walkSpeed = walkSpeed;
        this.sprintSpeed = sprintSpeed;
        this.f_25022_ = onAvoidEntity;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    private static boolean notCreativeOrSpectator(LivingEntity e) {
        if (e.m_5833_()) return false;
        return !(e instanceof Player p) || !p.m_7500_();
    }

    @Override
    public boolean m_8036_() {
        // Minecraft widens the search box only 3 blocks vertically and also requires line of sight
        // to the entity; here the box grows by maxDist every way and sight is not checked.
        List<T> found = f_25015_.m_9236_().m_6443_(f_25020_, f_25015_.m_20191_().m_82400_(f_25017_),
                e -> e != f_25015_ && e.m_6084_());
        T nearest = null;
        double best = (double) f_25017_ * f_25017_;
        for (T e : found) {
            if (!f_25021_.test(e) || !f_25022_.test(e)) continue;
            double d = e.m_20280_(f_25015_);
            if (d <= best) {
                best = d;
                nearest = e;
            }
        }
        if (nearest == null) return false;
        Vec3 spot = DefaultRandomPos.m_148407_(f_25015_, 16, 7, nearest.m_20182_());
        if (spot == null) return false;
        // Minecraft also starts only if a path to the spot can be built; no path is built here.
        if (nearest.m_20238_(spot) < nearest.m_20280_(f_25015_)) return false;
        f_25016_ = nearest;
        fleeTo = spot;
        return true;
    }

    @Override
    public boolean m_8045_() { return !f_25015_.m_21573_().m_26571_(); }

    @Override
    public void m_8056_() {
        if (fleeTo != null) f_25015_.m_21573_().m_26519_(fleeTo.f_82479_, fleeTo.f_82480_, fleeTo.f_82481_, walkSpeed);
    }

    @Override
    public void m_8041_() { f_25016_ = null; }

    @Override
    public void m_8037_() {
        if (f_25016_ == null) return;
        f_25015_.m_21573_().m_26517_(f_25015_.m_20280_(f_25016_) < 49.0D ? sprintSpeed : walkSpeed);
    }
}
