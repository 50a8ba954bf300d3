/*
 * Grows and harvests berry bushes and walnut pods through Host's random ticks, uses and breaks.
 * randomTicksUntilChange ticks one position until its state changes, so growth tests advance one
 * age per call, and use right-clicks with an empty hand to pick. The tests cover berries per age
 * and bone meal, no growth in the dark, no placement on stone, and thorns that hurt and slow a
 * moving deer. They also cover pods that ripen, give nuts, fall with their log and need a log to
 * stand on.
 */
package com.rallavel.mod.blocks;

import static com.rallavel.mod.blocks.Bench.AT;
import static com.rallavel.mod.blocks.Bench.GROUND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.block.BerryBushBlock;
import com.rallavel.mod.block.NutPodBlock;
import com.rallavel.mod.entity.DeerEntity;
import com.rallavel.mod.registry.ModBlocks;
import com.rallavel.mod.registry.ModEntities;
import com.rallavel.mod.registry.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import standin.Host;

/** Berry bushes grow and give berries; nut pods ripen on their log. */
class PlantTest {

    /**
     * Reads AGE at AT, so it only works while a berry bush sits there.
     */
    static int age() {
        return Host.level.m_8055_(AT).m_61143_(BerryBushBlock.AGE);
    }

    /** Random ticks until the block at pos changes (at most 500). */
    static BlockState randomTicksUntilChange(BlockPos pos) {
        BlockState before = Host.level.m_8055_(pos);
        // States are compared by identity, so any property change ends the loop. The cap of 500
        // keeps a bush that never grows from hanging the test; the age assertion then fails
        // instead.
        for (int i = 0; i < 500 && Host.level.m_8055_(pos) == before; i++) Host.level.randomTick(pos);
        return Host.level.m_8055_(pos);
    }

    /**
     * The hand is emptied first, so the use picks rather than applying an item.
     */
    static void use(BlockPos pos) {
        Bench.hold(ItemStack.f_41583_);
        Host.useItemOn(pos, Direction.UP, InteractionHand.MAIN_HAND);
    }

    @Test
    void berryBushGrowsInTheLightAndGivesBerries() {
        Bench.boot();
        // GROUND becomes a block the bush accepts, unlike the stone Bench lays, which the next
        // test shows is refused.
        Host.level.m_46597_(GROUND, Blocks.f_50440_.m_49966_());
        Bench.hold(new ItemStack(ModItems.BLUEBERRY.get()));
        Host.placeBlock(GROUND, Direction.UP, InteractionHand.MAIN_HAND);
        assertEquals(0, age());
        // Each state change must raise AGE by exactly one, from 0 up to 3.
        for (int expected = 1; expected <= 3; expected++) {
            randomTicksUntilChange(AT);
            assertEquals(expected, age());
        }

        // Picking at age 3 drops 2 or 3 berries and resets the bush to age 1.
        use(AT);
        int berries = Bench.dropped(ModItems.BLUEBERRY.get());
        assertTrue(berries == 2 || berries == 3, "a ripe bush gives 2-3, gave " + berries);
        assertEquals(1, age());

        BlockState state = Host.level.m_8055_(AT);
        BonemealableBlock bush = (BonemealableBlock) state.m_60734_();
        // At age 1 the bonemealable check is true, and applying bone meal raises the age to 2.
        assertTrue(bush.m_7370_(Host.level, AT, state, false));
        bush.m_214148_(Host.level, Host.level.f_46441_, AT, state);
        assertEquals(2, age(), "bone meal adds an age");
        use(AT);
        // The expected count is berries + 1 because drops pile up in the world: a pick at age 2
        // adds one berry and resets the bush to age 1.
        assertEquals(berries + 1, Bench.dropped(ModItems.BLUEBERRY.get()), "age 2 gives one");
        assertEquals(1, age());
        // Two bone meal uses by hand take the bush from age 1 to 3.
        Bench.hold(new ItemStack(Items.f_42499_, 2));
        Host.useItemOn(AT, Direction.UP, InteractionHand.MAIN_HAND);
        Host.useItemOn(AT, Direction.UP, InteractionHand.MAIN_HAND);
        assertEquals(3, age(), "bone meal by hand ripens the bush");
        // state is still the age-1 bush read before the bone meal; pick-block gives the blueberry
        // item.
        assertTrue(state.m_60734_().m_7397_(Host.level, AT, state).m_150930_(ModItems.BLUEBERRY.get()), "pick block");
    }

    @Test
    void bushRulesDarkStoneYoungAndSpikes() {
        Bench.boot();
        Bench.hold(new ItemStack(ModItems.HUCKLEBERRY.get()));
        // The stone at GROUND refuses the huckleberry.
        assertEquals(InteractionResult.FAIL, Host.placeBlock(GROUND, Direction.UP, InteractionHand.MAIN_HAND), "not on stone");

        Host.level.m_46597_(GROUND, Blocks.f_50493_.m_49966_());
        // A stone block three above AT shuts out the light, so 300 random ticks must leave the
        // bush at age 1.
        Host.level.m_46597_(AT.m_6630_(3), Blocks.f_50069_.m_49966_());
        Host.level.m_46597_(AT, ModBlocks.HUCKLEBERRY_BUSH.get().m_49966_().m_61124_(BerryBushBlock.AGE, 1));
        for (int i = 0; i < 300; i++) Host.level.randomTick(AT);
        assertEquals(1, age(), "no growth in the dark");
        use(AT);
        assertEquals(0, Bench.drops().size(), "nothing to pick at age 1");

        BlockState grown = ModBlocks.HUCKLEBERRY_BUSH.get().m_49966_().m_61124_(BerryBushBlock.AGE, 3);
        assertFalse(grown.m_60823_());
        // At age 3 the bonemealable check is false.
        assertFalse(((BonemealableBlock) grown.m_60734_()).m_7370_(Host.level, AT, grown, false));

        // Both bushes are at age 2, so only the bush kind differs between the two deer.
        Host.level.m_46597_(AT, ModBlocks.HUCKLEBERRY_BUSH.get().m_49966_().m_61124_(BerryBushBlock.AGE, 2));
        BlockPos soft = AT.m_7918_(0, 0, 3);
        Host.level.m_46597_(soft.m_7495_(), Blocks.f_50493_.m_49966_());
        Host.level.m_46597_(soft, ModBlocks.STRAWBERRY_BUSH.get().m_49966_().m_61124_(BerryBushBlock.AGE, 2));
        DeerEntity spiked = walkingDeer(AT);
        DeerEntity safe = walkingDeer(soft);
        Host.tick(2);
        assertTrue(spiked.m_21223_() < spiked.m_21233_(), "spikes hurt a moving deer");
        assertEquals(safe.m_21233_(), safe.m_21223_(), 0.0F, "strawberries have no spikes");
        // Compares how far each deer moved along x from its own bush: the deer in the huckleberry
        // bush must have gone less far.
        assertTrue(spiked.m_20185_() - AT.m_123341_() < safe.m_20185_() - soft.m_123341_(), "spikes slow it down");
    }

    /**
     * Zeroes the deer's f_22279_ attribute and gives it a velocity of 0.1 along x, starting at x +
     * 0.3 inside the bush block, so only that push moves it.
     */
    static DeerEntity walkingDeer(BlockPos pos) {
        DeerEntity deer = ModEntities.DEER.get().m_20615_(Host.level);
        deer.m_21051_(Attributes.f_22279_).m_22100_(0.0);
        deer.m_6034_(pos.m_123341_() + 0.3, pos.m_123342_(), pos.m_123343_() + 0.5);
        deer.m_20334_(0.1, 0.0, 0.0);
        Host.level.m_7967_(deer);
        return deer;
    }

    @Test
    void nutPodRipensOnItsLogGivesNutsAndFallsWithIt() {
        Bench.boot();
        BlockPos log = AT;
        // The pod is placed one step from the log with facing NORTH, and m_60710_ must accept that
        // spot.
        BlockPos pod = log.m_122012_();
        Host.level.m_46597_(log, Blocks.f_49999_.m_49966_());
        BlockState young = ModBlocks.WALNUT_POD.get().m_49966_().m_61124_(HorizontalDirectionalBlock.f_54117_, Direction.NORTH);
        assertTrue(young.m_60710_(Host.level, pod));
        Host.level.m_46597_(pod, young);
        // Using the unripe pod drops nothing.
        use(pod);
        assertEquals(0, Bench.drops().size(), "an unripe pod gives nothing");

        // One state change takes the pod to AGE 1, the age at which it can be picked.
        assertEquals(1, randomTicksUntilChange(pod).m_61143_(NutPodBlock.AGE));
        use(pod);
        int nuts = Bench.dropped(ModItems.WALNUT.get());
        // A ripe pod gives 1 or 2 walnuts and returns to AGE 0.
        assertTrue(nuts == 1 || nuts == 2, "gave " + nuts);
        assertEquals(0, Host.level.m_8055_(pod).m_61143_(NutPodBlock.AGE));
        assertTrue(young.m_60734_().m_7397_(Host.level, pod, young).m_150930_(ModItems.WALNUT.get()));

        // Breaking the log removes the pod. With stone in the log's place, the young pod no longer
        // survives there.
        Host.breakBlock(log);
        assertTrue(Host.level.m_8055_(pod).m_60795_(), "the pod goes with its log");
        Host.level.m_46597_(log, Blocks.f_50069_.m_49966_());
        assertFalse(young.m_60710_(Host.level, pod), "only a log holds a pod");
    }
}
