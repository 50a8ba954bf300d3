/*
 * Checks when watching Bigfoot credits sighting criteria to the player: age class, white fur, fur
 * colour, family, nest residents and approaching a kid. Each case boots a fresh world, places
 * Bigfoot with eggs, sets the player's position, waits 41 ticks and then reads each trigger's set
 * of credited players, so credit left over from an earlier case cannot leak in.
 */
package com.rallavel.mod.creatures;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.entity.BigfootEntity.AgeClass;
import com.rallavel.mod.entity.BigfootEntity.FurColor;
import com.rallavel.mod.registry.ModCriteria;
import com.rallavel.mod.registry.ModItems;

import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Host;

class BigfootLifeSightingTest {

    private static boolean credited(PlayerTrigger trigger) {
        // A trigger counts as credited once its triggered set holds the player.
        return trigger.triggered.contains(Host.player);
    }

    @Test
    void watchingAFamilyAtTheirNestCreditsEverySighting() {
        BigfootWorld.boot(20);
        BigfootEntity kid = BigfootWorld.adult(2, 0, AgeClass.KID);
        BigfootEntity elder = BigfootWorld.adult(-6, 0, AgeClass.ELDER);
        // The white egg spawns an adult 12 blocks from the player; colours for the elder and kid
        // are rolled by the egg and read back below.
        BigfootEntity white = BigfootWorld.adult(ModItems.WHITE_BIGFOOT_SPAWN_EGG.get(), 0, 12, AgeClass.ADULT);
        Host.player.m_6034_(0.5, 64, 0.5);
        Host.tick(41);
        for (PlayerTrigger t : new PlayerTrigger[] {ModCriteria.BIGFOOT_SIGHTED, ModCriteria.SIGHTED_KID,
                ModCriteria.SIGHTED_ELDER, ModCriteria.SIGHTED_WHITE, ModCriteria.FAMILY_SIGHTED,
                ModCriteria.NEST_RESIDENTS_SIGHTED, ModCriteria.KID_APPROACHED,
                ModCriteria.SIGHTED_COLOR.get(FurColor.WHITE), ModCriteria.SIGHTED_COLOR.get(elder.getColor()),
                ModCriteria.SIGHTED_COLOR.get(kid.getColor())}) {
            // m_7295_ labels the failing trigger in the message.
            assertTrue(credited(t), t.m_7295_().toString());
        }
        assertTrue(white.getColor() == FurColor.WHITE);
    }

    @Test
    void sightingsNeedLineOfSightAndTheirOwnConditions() {
        // Behind a wall nothing is credited.
        BigfootWorld.boot(30);
        BigfootWorld.adult(10, 0, AgeClass.KID);
        // A wall at x 5, from y 64 to 70 and z -6 to 6, stands between the player at x 0.5 and the
        // kid at x 10.
        BigfootWorld.fill(5, 64, -6, 5, 70, 6, Blocks.f_50069_);
        Host.player.m_6034_(0.5, 64, 0.5);
        Host.tick(41);
        assertFalse(credited(ModCriteria.BIGFOOT_SIGHTED));

        // Two elders in sight, 24 blocks from their nests: no family, no nest residents, no kid.
        BigfootWorld.boot(30);
        // Each elder's nest is set where his egg was used at x -24; moving him to x 0.5 puts him
        // 24 blocks from it.
        BigfootWorld.adult(-24, 0, AgeClass.ELDER).m_6021_(0.5, 64, 0.5);
        BigfootWorld.adult(-24, 3, AgeClass.ELDER).m_6021_(0.5, 64, 3.5);
        // The player is 8 blocks from both elders, well inside sighting range.
        Host.player.m_6034_(8.5, 64, 0.5);
        Host.tick(41);
        assertTrue(credited(ModCriteria.SIGHTED_ELDER));
        assertFalse(credited(ModCriteria.FAMILY_SIGHTED));
        assertFalse(credited(ModCriteria.NEST_RESIDENTS_SIGHTED));
        assertFalse(credited(ModCriteria.SIGHTED_KID) || credited(ModCriteria.SIGHTED_WHITE));

        // A kid 12 blocks off is sighted but not "approached"; beyond 24 blocks nothing counts.
        BigfootWorld.boot(40);
        BigfootWorld.adult(12, 0, AgeClass.KID);
        Host.player.m_6034_(0.5, 64, 0.5);
        Host.tick(41);
        assertTrue(credited(ModCriteria.SIGHTED_KID));
        assertFalse(credited(ModCriteria.KID_APPROACHED));
        // A floor of radius 45 keeps the elder at x 40 on grass.
        BigfootWorld.boot(45);
        BigfootWorld.adult(40, 0, AgeClass.ELDER);
        Host.player.m_6034_(0.5, 64, 0.5);
        Host.tick(41);
        assertFalse(credited(ModCriteria.BIGFOOT_SIGHTED));
    }
}
