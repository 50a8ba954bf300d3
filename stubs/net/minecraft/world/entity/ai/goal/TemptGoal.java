// Plain stand-in for Minecraft 1.20.1 (follow a player holding a tempting item): written from the mod's call sites.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;

public class TemptGoal extends Goal {
    protected final PathfinderMob f_25924_;
    private final double speedModifier;
    @Nullable protected Player f_25925_; // tempting player
    private int calmDown;
    private final Ingredient items;
    /**
     * Never read here; in the game it ends the goal when a close player moves or turns sharply.
     */
    private final boolean canScare;

    public TemptGoal(PathfinderMob mob, double speed, Ingredient items, boolean canScare) {
        this.f_25924_ = mob;
        this.speedModifier = speed;
        this.items = items;
        this.canScare = canScare;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    private boolean tempts(Player p) {
        return items.test(p.m_21205_()) || items.test(p.m_21206_());
    }

    @Override
    public boolean m_8036_() {
        if (calmDown > 0) {
            calmDown--;
            return false;
        }
        // Only the nearest player is tested for the items, where the game takes the nearest player
        // holding them.
        Player nearest = f_25924_.m_9236_().m_45930_(f_25924_, 10.0D);
        if (nearest == null || nearest.m_5833_() || !tempts(nearest)) return false;
        f_25925_ = nearest;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return f_25925_ != null && f_25925_.m_6084_() && f_25924_.m_20280_(f_25925_) < 100.0D && tempts(f_25925_);
    }

    /** isRunning */
    public boolean m_7620_() { return f_25925_ != null; }

    @Override
    public void m_8041_() {
        f_25925_ = null;
        f_25924_.m_21573_().m_26573_();
        calmDown = 100;
    }

    @Override
    public void m_8037_() {
        if (f_25925_ == null) return;
        f_25924_.m_21563_().m_24960_(f_25925_, (float) (f_25924_.m_8085_() + 20), (float) f_25924_.m_8132_());
        if (f_25924_.m_20280_(f_25925_) < 6.25D) f_25924_.m_21573_().m_26573_();
        else f_25924_.m_21573_().m_5624_(f_25925_, speedModifier);
    }
}
