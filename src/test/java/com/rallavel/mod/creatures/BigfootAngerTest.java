/*
 * Tests how hurting a Bigfoot spreads anger in a BigfootWorld. hitByPlayer damages one with a
 * source attributed to Host.player, and the tests then read each Bigfoot's isAngry flag and target
 * as the world ticks. The first test checks who joins in, that the attackers swing, and when they
 * calm down. The second checks that some hits anger no one, and how a hurt kid differs from a hurt
 * adult.
 */
package com.rallavel.mod.creatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.entity.BigfootEntity.AgeClass;

import org.junit.jupiter.api.Test;
import standin.Host;

class BigfootAngerTest {

    /**
     * Returns what m_6469_ reports, which the tests expect to be true when the hit lands.
     */
    private static boolean hitByPlayer(BigfootEntity b, float amount) {
        return b.m_6469_(Host.level.m_269111_().m_269333_(Host.player), amount);
    }

    @Test
    void hurtAngersHimAndAdultsNearbyWhoFightThenCalmDown() {
        BigfootWorld.boot(70);
        BigfootEntity hurt = BigfootWorld.adult(4, 0, AgeClass.ADULT);
        BigfootEntity near = BigfootWorld.adult(4, 35, AgeClass.ADULT);
        // 35 blocks away is near enough to join in, and 60 blocks is too far.
        BigfootEntity far = BigfootWorld.adult(4, -60, AgeClass.ADULT);
        assertTrue(hitByPlayer(hurt, 4.0f));
        assertTrue(hurt.isAngry() && near.isAngry());
        assertFalse(far.isAngry());
        assertEquals(Host.player, hurt.m_5448_());
        assertEquals(Host.player, near.m_5448_());

        Host.tick(40);
        assertTrue(hurt.f_20911_, "swung at the player");
        assertTrue(Host.player.m_21223_() < 20.0f);

        // After 40 + 550 = 590 ticks the adult nearby is still angry; 15 ticks later both have
        // calmed and dropped their targets.
        Host.tick(550);
        assertTrue(near.isAngry());
        Host.tick(15);
        assertFalse(hurt.isAngry() || near.isAngry());
        assertNull(hurt.m_5448_());
        assertNull(near.m_5448_());
    }

    @Test
    void kidsAngerLastsLongerBigfootHitsAndEmptyHitsAngerNobody() {
        BigfootWorld.boot(20);
        BigfootEntity kid = BigfootWorld.adult(6, 0, AgeClass.KID);
        BigfootEntity other = BigfootWorld.adult(-6, 0, AgeClass.KID);
        BigfootEntity adult = BigfootWorld.adult(0, 12, AgeClass.ADULT);
        BigfootEntity elder = BigfootWorld.adult(0, -12, AgeClass.ELDER);

        // A blow from another Bigfoot, or one that does nothing, angers no one.
        assertTrue(kid.m_6469_(Host.level.m_269111_().m_269333_(adult), 1.0f));
        assertTrue(elder.m_6469_(Host.level.m_269111_().m_269333_(Host.player), 0.0f));
        assertTrue(BigfootWorld.all().stream().noneMatch(BigfootEntity::isAngry));

        // A hurt kid (past his hurt cooldown): angry himself but without a target; adults join for 1200 ticks, kids don't.
        Host.tick(11);
        hitByPlayer(kid, 1.0f);
        assertTrue(kid.isAngry());
        assertNull(kid.m_5448_());
        assertFalse(other.isAngry());
        // The adult 12 blocks away takes the player as target even though the kid has none, while
        // the other kid stays calm.
        assertEquals(Host.player, adult.m_5448_());
        // At 700 ticks the kid and both adults, the elder included, are still angry, later than
        // the 605 ticks by which adults had calmed in the first test.
        Host.tick(700);
        assertTrue(kid.isAngry() && adult.isAngry() && elder.isAngry());
    }
}
