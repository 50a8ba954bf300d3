// Plain stand-in for Minecraft 1.20.1 (two animals in love meet and make a baby): written from the mod's call sites.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class BreedGoal extends Goal {
    protected final Animal f_25113_;
    private final Class<? extends Animal> partnerClass;
    protected final Level f_25114_;
    @Nullable protected Animal f_25115_; // partner
    private int loveTime;
    private final double speedModifier;

    public BreedGoal(Animal animal, double speed) {
        this(animal, speed, animal.getClass());
    }

    public BreedGoal(Animal animal, double speed, Class<? extends Animal> partnerClass) {
        this.f_25113_ = animal;
        this.f_25114_ = animal.m_9236_();
        this.partnerClass = partnerClass;
        this.speedModifier = speed;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!f_25113_.m_27593_()) return false;
        f_25115_ = freePartner();
        return f_25115_ != null;
    }

    @Override
    public boolean m_8045_() {
        return f_25115_ != null && f_25115_.m_6084_() && f_25115_.m_27593_() && loveTime < 60;
    }

    @Override
    public void m_8041_() {
        f_25115_ = null;
        loveTime = 0;
    }

    @Override
    public void m_8037_() {
        if (f_25115_ == null) return;
        f_25113_.m_21563_().m_24960_(f_25115_, 10.0F, (float) f_25113_.m_8132_());
        f_25113_.m_21573_().m_5624_(f_25115_, speedModifier);
        loveTime++;
        if (loveTime >= 60 && f_25113_.m_20280_(f_25115_) < 9.0D && f_25114_ instanceof ServerLevel server) {
            f_25113_.m_27563_(server, f_25115_);
        }
    }

    @Nullable
    private Animal freePartner() {
        // Any mate inside the box counts, corners included; the game also limits partners to 8
        // blocks of distance.
        List<? extends Animal> found = f_25114_.m_6443_(partnerClass, f_25113_.m_20191_().m_82400_(8.0D),
                a -> a != f_25113_ && f_25113_.m_7848_(a));
        Animal best = null;
        double bestD = Double.MAX_VALUE;
        for (Animal a : found) {
            double d = f_25113_.m_20280_(a);
            if (d < bestD) {
                bestD = d;
                best = a;
            }
        }
        return best;
    }
}
