/*
 * Tests when calm Bigfoot run from, hide from or trail the player. flees records a Bigfoot's
 * position, ticks 6 times and compares the squared distance moved. adultAt boots a new world for
 * each Bigfoot it makes, so each flee check in the second test starts afresh. The first test
 * builds a walled pen with trunks and watches the hider's running goals each tick to see him peek
 * at the player.
 */
package com.rallavel.mod.creatures;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.entity.BigfootEntity.AgeClass;
import com.rallavel.mod.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Host;

class BigfootFleeTest {

    /** Whether he runs off within 6 ticks: fleeing covers over 2 blocks, a stroll at most 1.6. */
    private static boolean flees(BigfootEntity b) {
        Vec3 from = b.m_20182_();
        Host.tick(6);
        // m_82557_ is a squared distance, so 4.0 is the 2-block line.
        return b.m_20182_().m_82557_(from) > 4.0;
    }

    /**
     * Calls BigfootWorld.boot before each spawn, so every Bigfoot made here starts in a newly
     * booted world.
     */
    private static BigfootEntity adultAt(int x, AgeClass age) {
        BigfootWorld.boot(30);
        return BigfootWorld.adult(x, 0, age);
    }

    @Test
    void calmAdultsFleeOrHideAndPeekWhileKidsFollowAtADistance() {
        BigfootWorld.boot(40);
        BigfootEntity near = BigfootWorld.adult(7, 0, AgeClass.ADULT);
        BigfootEntity hider = BigfootWorld.adult(-18, 1, AgeClass.ADULT);
        BigfootEntity kid = BigfootWorld.adult(0, 18, AgeClass.KID);
        // A pen west of the player, walled knee-high, with a row of trunks along its east side.
        for (int x = -22; x <= -13; x++) {
            for (int z = -10; z <= 10; z++) {
                // Walls are 2 high (y 64 and 65) along x -22, x -13 and z ±10; trunks are 8 high
                // (y 64 to 71) at x -14 on even z from -8 to 8, one block inside the east wall;
                // other cells get no blocks.
                boolean wall = x == -22 || x == -13 || Math.abs(z) == 10;
                boolean trunk = x == -14 && z % 2 == 0 && Math.abs(z) <= 8;
                for (int y = 64; y < (trunk ? 72 : wall ? 66 : 64); y++) {
                    Host.level.m_46597_(new BlockPos(x, y, z), (trunk ? Blocks.f_49999_ : Blocks.f_50069_).m_49966_());
                }
            }
        }
        boolean peeked = false;
        // Runs for up to 2400 ticks and stops once a peek has been seen after at least 100 ticks,
        // which also gives the other two time to move.
        for (int i = 0; i < 2400 && !(peeked && i > 100); i++) {
            Host.tick(1);
            boolean hiding = hider.f_21345_.getRunningGoals().stream()
                    .anyMatch(g -> g.m_26015_().getClass().getSimpleName().equals("HideBehindTreeGoal"));
            // A peek counts only while HideBehindTreeGoal is running and m_142582_ from the player
            // to the hider is false.
            if (hiding && !Host.player.m_142582_(hider)) {
                double dx = Host.player.m_20185_() - hider.m_20185_(), dz = Host.player.m_20189_() - hider.m_20189_();
                // toPlayer is the atan2 angle toward the player less 90 degrees, compared with the
                // hider's f_20885_; off folds the difference into 0 to 180, so a value of 350
                // against a toPlayer of -5 differs by 355, folds to 5 and counts as a peek.
                float toPlayer = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90f;
                float off = Math.abs(((hider.f_20885_ - toPlayer) % 360f + 540f) % 360f - 180f);
                peeked |= off < 20f;
            }
        }
        assertTrue(peeked, "hid behind the trunks and looked out at the player");
        assertTrue(near.m_20270_(Host.player) > 10.0f, "the near one ran off");
        float kidDistance = kid.m_20270_(Host.player);
        assertTrue(kidDistance > 4.0f && kidDistance < 9.0f, "the kid keeps a few blocks off: " + kidDistance);
    }

    @Test
    void fleeRangeWidensWithBeamOrWardCharmNarrowsWithTheApparelSetAndEldersStay() {
        // An adult 12 blocks away stays put, which sets the baseline that the beam and the ward
        // charm extend.
        assertFalse(flees(adultAt(12, AgeClass.ADULT)));
        BigfootEntity lit = adultAt(12, AgeClass.ADULT);
        lit.setBeamLit(100);
        assertTrue(flees(lit), "beam-lit: 15 blocks");

        BigfootEntity warded = adultAt(14, AgeClass.ADULT);
        assertFalse(flees(warded));
        // Picking up the charm is enough; it does not need to be held or equipped.
        Host.pickUp(new ItemStack(ModItems.WARD_CHARM.get()));
        assertTrue(flees(warded), "ward charm: 16 blocks");

        BigfootEntity watched = adultAt(9, AgeClass.ADULT);
        // Equips all three apparel pieces, each into the slot its ArmorItem reports.
        for (Item piece : new Item[]{ModItems.CCC_CAP.get(), ModItems.CCC_JACKET.get(), ModItems.CCC_PANTS.get()}) {
            Host.player.m_8061_(((ArmorItem) piece).m_40402_(), new ItemStack(piece));
        }
        assertFalse(flees(watched), "apparel set: only within 8 blocks");
        // Moves him to x 7.5, inside 8 blocks, where he flees even with the set on.
        watched.m_6021_(7.5, 64, 0.5);
        assertTrue(flees(watched));

        // An elder only 5 blocks away still does not flee.
        assertFalse(flees(adultAt(5, AgeClass.ELDER)));
    }
}
