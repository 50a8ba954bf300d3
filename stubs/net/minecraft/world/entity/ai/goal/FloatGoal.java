// Plain stand-in for Minecraft 1.20.1 (swim up in water): written from the mod's call sites.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.JUMP));
    }

    @Override
    public boolean m_8036_() { return mob.m_20069_(); }

    @Override
    public boolean m_183429_() { return true; }

    /** Pushes up a little each tick, more than water drag pulls down. */
    @Override
    public void m_8037_() {
        mob.m_5997_(0.0D, 0.06D, 0.0D);
    }
}
