// Plain stand-in for Minecraft 1.20.1 (mob that walks to targets): written from the mod's call sites.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public abstract class PathfinderMob extends Mob {

    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /** getWalkTargetValue: how much the mob likes a spot for wandering (all alike here). */
    public float m_21692_(BlockPos pos) { return 0.0F; }

    /** isWithinRestriction: no home restriction is modelled. */
    public boolean m_21444_(BlockPos pos) { return true; }

    /** isPathFinding */
    public boolean m_21691_() { return !m_21573_().m_26571_(); }
}
