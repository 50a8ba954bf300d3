/*
 * Tests the tree-knock exchange between the player and Bigfoot. knock puts a fresh knock stick in
 * the main hand and uses it on a block's west face. knocks counts the recorded knock sounds from
 * one source, PLAYERS for the player's knocks and HOSTILE for Bigfoot knocks. Answers are also
 * read from the KNOCK_ANSWERED and KNOCK_HEARD criteria, which record the players they were
 * triggered for.
 */
package com.rallavel.mod.creatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.entity.BigfootEntity.AgeClass;
import com.rallavel.mod.registry.ModCriteria;
import com.rallavel.mod.registry.ModItems;
import com.rallavel.mod.registry.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Host;

class BigfootKnockTest {

    /**
     * The log the stick is used on; the block below it, at (2, 63, 0), is what the second test
     * knocks on to check a non-log block.
     */
    private static final BlockPos LOG = new BlockPos(2, 64, 0);

    private static InteractionResult knock(BlockPos on) {
        // A new stack on each call means the stick never runs out; the cooldown is still checked
        // per item, as the second test shows.
        Host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.TREE_KNOCK_STICK.get()));
        return Host.useItemOn(on, Direction.WEST, InteractionHand.MAIN_HAND);
    }

    private static long knocks(SoundSource source) {
        return Host.level.playedSounds.stream()
                .filter(s -> s.sound() == ModSounds.BIGFOOT_KNOCK.get() && s.source() == source).count();
    }

    @Test
    void aKnockOnATreeIsAnsweredOrInvestigated() {
        BigfootWorld.boot(40);
        Host.level.m_46597_(LOG, Blocks.f_49999_.m_49966_());
        List<BigfootEntity> adults = List.of(BigfootWorld.adult(25, 0, AgeClass.ADULT), BigfootWorld.adult(-25, 0, AgeClass.ADULT),
                BigfootWorld.adult(0, 25, AgeClass.ADULT), BigfootWorld.adult(0, -25, AgeClass.ADULT),
                BigfootWorld.adult(20, 20, AgeClass.ADULT), BigfootWorld.adult(-20, -20, AgeClass.ADULT));
        boolean answered = false, investigated = false;
        // Up to 10 knocks, each followed by 220 ticks, stopping once both outcomes have been seen,
        // since a single knock need not bring both.
        for (int k = 0; k < 10 && !(answered && investigated); k++) {
            assertTrue(knock(LOG).m_19077_());
            // Each knock adds exactly one player knock sound, so the stick's cooldown always ends
            // within the 220 ticks between knocks.
            assertEquals(k + 1, knocks(SoundSource.PLAYERS));
            for (int t = 0; t < 220; t++) {
                Host.tick(1);
                // Investigated means some adult's block position came within 4 of the log.
                investigated |= adults.stream().anyMatch(b -> b.m_20183_().m_123314_(LOG, 4.0));
            }
            answered = ModCriteria.KNOCK_ANSWERED.triggered.contains(Host.player);
            // The criterion and the HOSTILE sounds must agree: the answer criterion fires when a
            // Bigfoot knock has played, and only then.
            assertEquals(answered, knocks(SoundSource.HOSTILE) > 0);
        }
        assertTrue(answered, "an adult knocked back");
        assertTrue(investigated, "an adult came over to the tree");
    }

    /**
     * Knocking on the ground does nothing, and a second knock right away is blocked by the stick's
     * cooldown. No answer comes because the nearby adults are all angry and the kids have no adult
     * near them.
     */
    @Test
    void stickKnocksOnlyOnLogsWithACooldownAndAngryAdultsOrLoneKidsStaySilent() {
        BigfootWorld.boot(30);
        Host.level.m_46597_(LOG, Blocks.f_49999_.m_49966_());
        for (int i = 0; i < 6; i++) BigfootWorld.adult(-20, 4 * i - 10, AgeClass.KID);
        BigfootEntity adult = BigfootWorld.adult(20, 0, AgeClass.ADULT);
        for (int i = 0; i < 8; i++) BigfootWorld.adult(24, 3 * i - 12, AgeClass.ADULT);
        // Hitting the adult at (20, 0) angers him, and the eight adults a few blocks east of him
        // too, since anger spreads to adults nearby; the six kids at x -20 are 40 blocks from
        // them.
        adult.m_6469_(Host.level.m_269111_().m_269333_(Host.player), 1.0f);

        assertEquals(InteractionResult.PASS, knock(new BlockPos(2, 63, 0)), "grass is no tree");
        assertEquals(0, knocks(SoundSource.PLAYERS));
        knock(LOG);
        assertTrue(Host.player.m_36335_().m_41519_(ModItems.TREE_KNOCK_STICK.get()));
        knock(LOG);
        assertEquals(1, knocks(SoundSource.PLAYERS), "the stick is cooling down");
        // 220 ticks is the window the first test gives each knock for an answer.
        Host.tick(220);
        assertFalse(ModCriteria.KNOCK_ANSWERED.triggered.contains(Host.player));
        assertEquals(0, knocks(SoundSource.HOSTILE));
    }

    @Test
    void bigfootKnockOnTheirOwnNowAndThenForPlayersInEarshot() {
        BigfootWorld.boot(35);
        // Day time 13000 is night, where the 75% knock rate applies.
        Host.level.setDayTime(13000);
        for (int i = 0; i < 5; i++) BigfootWorld.adult(-30, 12 * i - 24, AgeClass.ADULT);
        // Each rolls once every 3-8 minutes, knocking on 75% of the rolls at night.
        for (int t = 0; t < 9700 && !ModCriteria.KNOCK_HEARD.triggered.contains(Host.player); t += 100) Host.tick(100);
        assertTrue(ModCriteria.KNOCK_HEARD.triggered.contains(Host.player));
        assertTrue(knocks(SoundSource.HOSTILE) > 0);
    }
}
