package com.rallavel.mod.creatures;

import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.entity.BigfootEntity.AgeClass;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Host;

class BigfootKnockTest {
    @Test
    void scratch() {
        for (int trial = 0; trial < 4; trial++) {
        BigfootWorld.boot(40);
        BigfootEntity near = BigfootWorld.adult(7, 0, AgeClass.ADULT);
        BigfootEntity hider = BigfootWorld.adult(-22, 0, AgeClass.ADULT);
        BigfootEntity kid = BigfootWorld.adult(0, 18, AgeClass.KID);
        for (int z = 3; z <= 8; z++) for (int y = 64; y < 72; y++) {
            Host.level.m_46597_(new BlockPos(-22, y, z), Blocks.f_49999_.m_49966_());
            Host.level.m_46597_(new BlockPos(-22, y, -z), Blocks.f_49999_.m_49966_());
        }
        String last = "";
        for (int i = 0; i < 1200; i++) {
            Host.tick(1);
            String goals = hider.f_21345_.getRunningGoals().stream().map(w -> w.m_26015_().getClass().getSimpleName()).toList().toString();
            String st = goals + " los=" + Host.player.m_142582_(hider);
            double dx = Host.player.m_20185_() - hider.m_20185_(), dz = Host.player.m_20189_() - hider.m_20189_();
            st += " want=" + (int)(Math.toDegrees(Math.atan2(dz, dx)) - 90) + " yaw=" + (int)hider.f_20885_ + " nav=" + hider.m_21573_().m_26567_();
            if (goals.contains("Hide")) System.out.println(trial + " t=" + i + " " + st + " pos=" + (int)hider.m_20185_() + "," + (int)hider.m_20189_() + " yaw=" + (int)hider.f_20885_ + " d=" + (int)hider.m_20270_(Host.player));
            last = st;
        }
        }
    }
}
