/*
 * Checks when a Bigfoot throws rocks and what a rock does: hurting and crediting the player,
 * leaving a block on the face it strikes, and the range and guarding rules for a throw. firstRock
 * ticks the world one tick at a time until a rock from a given thrower exists, and shootEast
 * launches a rock by hand along +x so block impacts fall at known places. Each scenario boots its
 * own world.
 */
package com.rallavel.mod.creatures;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.entity.BigfootEntity.AgeClass;
import com.rallavel.mod.entity.RockProjectileEntity;
import com.rallavel.mod.registry.ModBlocks;
import com.rallavel.mod.registry.ModCriteria;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Host;

class BigfootRockTest {

    /**
     * Checks after every single tick, so the returned rock is caught soon after it appears; only
     * rocks within 60 blocks whose m_19749_ is the given Bigfoot count, and null means none turned
     * up within the given number of ticks.
     */
    private static RockProjectileEntity firstRock(BigfootEntity by, int ticks) {
        for (int i = 0; i < ticks; i++) {
            Host.tick(1);
            RockProjectileEntity rock = Host.level.m_6443_(RockProjectileEntity.class, by.m_20191_().m_82400_(60.0),
                    r -> r.m_19749_() == by).stream().findFirst().orElse(null);
            if (rock != null) return rock;
        }
        return null;
    }

    @Test
    void angryBigfootThrowsARockThatHurtsThePlayerAndCreditsIt() {
        boolean hit = false;
        // A thrown rock has a spread, so a throw may miss; a few fresh encounters are allowed.
        for (int attempt = 0; attempt < 6 && !hit; attempt++) {
            BigfootWorld.boot(30);
            // At 16 blocks he is past the 6-block distance under which, per the last test, he
            // fights instead of throwing.
            BigfootEntity b = BigfootWorld.adult(16, 0, AgeClass.ADULT);
            b.m_6469_(Host.level.m_269111_().m_269333_(Host.player), 1.0f);
            RockProjectileEntity rock = firstRock(b, 40);
            assertNotNull(rock, "he threw a rock");
            // By the time the rock is found, the throw animation counter must already be at or
            // below THROW_RECOVER_TICKS.
            assertTrue(b.getThrowAnimTicks() <= BigfootEntity.THROW_RECOVER_TICKS);
            float before = Host.player.m_21223_();
            for (int i = 0; i < 40 && rock.m_6084_(); i++) Host.tick(1);
            assertFalse(rock.m_6084_(), "the rock is gone once it hit something");
            hit = ModCriteria.HIT_BY_ROCK.triggered.contains(Host.player);
            // The health check runs only on the attempt where the criterion was credited, since a
            // missed throw leaves health unchanged.
            if (hit) assertTrue(Host.player.m_21223_() < before);
        }
        assertTrue(hit);
    }

    @Test
    void rockOnABlockLeavesCobblestoneOnTheFaceItHitOnlyWhereAirWas() {
        BigfootWorld.boot(10);
        BigfootEntity b = BigfootWorld.adult(0, 0, AgeClass.ADULT);
        // A column of eight blocks at x 6, y 64 to 71, covers every height the eastward rock can
        // reach.
        for (int y = 64; y < 72; y++) Host.level.m_46597_(new BlockPos(6, y, 0), Blocks.f_50069_.m_49966_());
        RockProjectileEntity rock = shootEast(b);
        // The rock's last height, rounded down, gives the row whose west face it struck.
        int y = (int) Math.floor(rock.m_20186_());
        assertTrue(Host.level.m_8055_(new BlockPos(5, y, 0)).m_60713_(Blocks.f_50652_), "cobblestone on the west face");
        assertTrue(Host.level.m_8055_(new BlockPos(6, y, 0)).m_60713_(Blocks.f_50069_));

        // The same throw with a vine on that face leaves the vine.
        Host.level.m_46597_(new BlockPos(5, y, 0), Blocks.f_50191_.m_49966_());
        shootEast(b);
        // A second rock at the same face leaves the block that was already there in place.
        assertTrue(Host.level.m_8055_(new BlockPos(5, y, 0)).m_60713_(Blocks.f_50191_));
    }

    private static RockProjectileEntity shootEast(BigfootEntity thrower) {
        RockProjectileEntity rock = new RockProjectileEntity(Host.level, thrower);
        rock.m_6034_(0.5, 66.5, 0.5);
        // The rock starts at x 0.5 and height 66.5 and is aimed along +x; the column face is 5.5
        // blocks off, within the 10 ticks allowed below.
        rock.m_6686_(1, 0, 0, 1.0f, 0.0f);
        Host.level.m_7967_(rock);
        Host.tick(10);
        // Every caller relies on the rock having landed, so a rock still alive after 10 ticks
        // fails the test here.
        assertFalse(rock.m_6084_());
        return rock;
    }

    @Test
    void throwsNeedRangeAndCalmOnesOnlyGuardKidsOrBonePileAndKidsNeverThrow() {
        BigfootWorld.boot(30);
        BigfootEntity adult = BigfootWorld.adult(0, 0, AgeClass.ADULT);
        BigfootEntity kid = BigfootWorld.adult(9, 0, AgeClass.KID);
        adult.m_21051_(Attributes.f_22279_).m_22100_(0.0); // he stays by his kid, not wandering off
        // The player is 16 blocks from the adult but 7.5 from the kid at x 9.
        Host.player.m_6034_(16.5, 64, 0.5);
        assertNotNull(firstRock(adult, 300), "a player near his kid");
        kid.m_6469_(Host.level.m_269111_().m_269333_(Host.player), 1.0f);
        // The kid is hit, yet no rock from him appears in 100 ticks.
        assertNull(firstRock(kid, 100), "an angry kid never throws");

        BigfootWorld.boot(30);
        BigfootEntity alone = BigfootWorld.adult(0, 0, AgeClass.ADULT);
        Host.player.m_6034_(16.5, 64, 0.5);
        // Same distance as the first case, but with nothing to guard.
        assertNull(firstRock(alone, 200), "no kid, no pile: no throw");

        BigfootWorld.boot(30);
        BigfootEntity guard = BigfootWorld.adult(0, 0, AgeClass.ADULT);
        guard.m_21051_(Attributes.f_22279_).m_22100_(0.0);
        // The pile at x 12 is 4.5 blocks from the player at 16.5.
        Host.level.m_46597_(new BlockPos(12, 64, 0), ModBlocks.BONE_PILE.get().m_49966_());
        Host.player.m_6034_(16.5, 64, 0.5);
        assertNotNull(firstRock(guard, 300), "a player near his bone pile");

        BigfootWorld.boot(10);
        BigfootEntity close = BigfootWorld.adult(4, 0, AgeClass.ADULT);
        close.m_6469_(Host.level.m_269111_().m_269333_(Host.player), 1.0f);
        // The player at the origin is 4 blocks from him.
        assertNull(firstRock(close, 60), "under 6 blocks he fights instead");
    }
}
