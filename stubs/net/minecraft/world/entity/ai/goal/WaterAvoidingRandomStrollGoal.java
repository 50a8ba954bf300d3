// Plain stand-in for Minecraft 1.20.1 (random stroll that prefers dry land): written from the mod's call sites.
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) {
        super(mob, speed);
    }

    /** Tries a few spots and keeps the first one that is not water. */
    @Nullable
    @Override
    protected Vec3 m_7037_() {
        for (int i = 0; i < 5; i++) {
            Vec3 pos = DefaultRandomPos.m_148403_(f_25725_, 10, 7);
            if (pos == null) continue;
            if (!f_25725_.m_9236_().m_8055_(net.minecraft.world.entity.Entity.cell(pos.f_82479_, pos.f_82480_, pos.f_82481_)).m_60713_(Blocks.f_49990_)) {
                return pos;
            }
        }
        return null;
    }
}
