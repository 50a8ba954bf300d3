// Plain stand-in for Minecraft 1.20.1 (babies keep near an adult of their kind): written from the mod's call sites.
package net.minecraft.world.entity.ai.goal;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.animal.Animal;

public class FollowParentGoal extends Goal {
    private final Animal animal;
    @Nullable private Animal parent;
    private final double speedModifier;
    private int timeToRecalcPath;

    public FollowParentGoal(Animal animal, double speed) {
        this.animal = animal;
        this.speedModifier = speed;
    }

    @Override
    public boolean m_8036_() {
        if (animal.m_146764_() >= 0) return false;
        // The box grows 8 blocks in every direction, where the game grows it only 4 blocks
        // vertically.
        List<? extends Animal> adults = animal.m_9236_().m_6443_(animal.getClass(), animal.m_20191_().m_82400_(8.0D),
                a -> a != animal && a.m_146764_() >= 0);
        Animal best = null;
        double bestD = Double.MAX_VALUE;
        for (Animal a : adults) {
            double d = animal.m_20280_(a);
            if (d <= bestD) {
                bestD = d;
                best = a;
            }
        }
        if (best == null || bestD < 9.0D) return false;
        parent = best;
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (animal.m_146764_() >= 0 || parent == null || !parent.m_6084_()) return false;
        double d = animal.m_20280_(parent);
        return d >= 9.0D && d <= 256.0D;
    }

    @Override
    public void m_8056_() { timeToRecalcPath = 0; }

    @Override
    public void m_8041_() { parent = null; }

    @Override
    public void m_8037_() {
        if (--timeToRecalcPath <= 0 && parent != null) {
            timeToRecalcPath = 10;
            animal.m_21573_().m_5624_(parent, speedModifier);
        }
    }
}
