/*
 * Checks bone piles and decorative blocks on the stone floor that Bench.boot lays, using Host's
 * place, break and use calls. Breaking a bone pile must anger only nearby adult Bigfoot, and none
 * after a creative break. The other tests place ores, crystal blocks, lanterns, leaves, trunk fur,
 * fur tufts and shards and read back their states. They also check that blocks needing support
 * refuse open air or vanish with their support. The bigfoot helper spawns an aged Bigfoot at a
 * chosen x, and place puts an item in hand and places it.
 */
package com.rallavel.mod.blocks;

import static com.rallavel.mod.blocks.Bench.AT;
import static com.rallavel.mod.blocks.Bench.GROUND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.block.BonePileBlock;
import com.rallavel.mod.block.CrystalShardBlock;
import com.rallavel.mod.block.CrystalType;
import com.rallavel.mod.block.FurTuftBlock;
import com.rallavel.mod.block.TrunkFurBlock;
import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.registry.ModBlocks;
import com.rallavel.mod.registry.ModEntities;
import com.rallavel.mod.registry.ModItems;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import standin.Host;

/** Bone piles anger Bigfoot when broken; decor and crystal blocks place with their states and support. */
class BonePileAndDecorTest {

    /**
     * Spawns the Bigfoot at (x, 64, 2.5), in line with AT at (2, 64, 2), so x alone sets its
     * distance from a block at AT. For example, x 30 is 28 blocks away.
     */
    static BigfootEntity bigfoot(BigfootEntity.AgeClass age, double x) {
        BigfootEntity b = ModEntities.BIGFOOT.get().m_20615_(Host.level);
        b.setAgeClass(age);
        b.m_6034_(x, 64, 2.5);
        Host.level.m_7967_(b);
        return b;
    }

    /**
     * Replaces the main-hand stack and returns the placement result, so callers can test for FAIL
     * or CONSUME.
     */
    static InteractionResult place(Item item, BlockPos against, Direction face) {
        Bench.hold(new ItemStack(item));
        return Host.placeBlock(against, face, InteractionHand.MAIN_HAND);
    }

    @Test
    void breakingABonePileAngersNearbyAdultBigfoot() {
        Bench.boot();
        Host.level.m_46597_(AT, ModBlocks.BONE_PILE.get().m_49966_().m_61124_(BonePileBlock.PILES, 3));
        BigfootEntity adult = bigfoot(BigfootEntity.AgeClass.ADULT, 30);
        BigfootEntity kid = bigfoot(BigfootEntity.AgeClass.KID, 5);
        // The adult at x 60 is about 58 blocks from the pile, past the range the message names.
        // The adult at x 30, about 28 away, is inside it.
        BigfootEntity far = bigfoot(BigfootEntity.AgeClass.ADULT, 60);
        Host.breakBlock(AT);
        // Three stacked piles still leave air after a single break.
        assertTrue(Host.level.m_8055_(AT).m_60795_());
        assertTrue(adult.isAngry());
        // The angered adult targets the player who broke the pile.
        assertEquals(Host.player, adult.m_5448_());
        assertFalse(kid.isAngry(), "kids don't join in");
        assertFalse(far.isAngry(), "beyond 40 blocks");
    }

    @Test
    void creativeBreakAngersNoneAndPilesNeedGround() {
        Bench.boot();
        BigfootEntity adult = bigfoot(BigfootEntity.AgeClass.ADULT, 5);
        // Creative is switched on before placing, so the later break is a creative one and must
        // anger the adult at x 5.
        Host.player.m_150110_().f_35937_ = true;
        assertEquals(InteractionResult.CONSUME, place(ModItems.BONE_PILE_ITEM.get(), GROUND, Direction.UP));
        // One placement gives a pile count of 1.
        assertEquals(1, Host.level.m_8055_(AT).m_61143_(BonePileBlock.PILES));
        Host.breakBlock(AT);
        assertFalse(adult.isAngry());
        // At (-5, 70, -5) no block has been set below, so the pile refuses to be placed there.
        assertEquals(InteractionResult.FAIL, place(ModItems.BONE_PILE_ITEM.get(), new BlockPos(-5, 70, -5), Direction.UP));
    }

    @Test
    void decorAndCrystalsPlaceWithTheirStates() {
        Bench.boot();
        // Each block goes on top of the last: the ore at AT, the citrine block above it, and the
        // lantern two above AT.
        place(ModItems.BLACK_TOURMALINE_ORE_ITEM.get(), GROUND, Direction.UP);
        assertEquals(ModBlocks.BLACK_TOURMALINE_ORE.get(), Host.level.m_8055_(AT).m_60734_());
        place(ModItems.CITRINE_BLOCK_ITEM.get(), AT, Direction.UP);
        assertEquals(ModBlocks.CITRINE_BLOCK.get(), Host.level.m_8055_(AT.m_7494_()).m_60734_());
        place(ModItems.CLEAR_QUARTZ_LANTERN_ITEM.get(), AT.m_7494_(), Direction.UP);
        BlockState lantern = Host.level.m_8055_(AT.m_6630_(2));
        // A lantern placed on a top face stands, so its hanging flag is false.
        assertFalse(lantern.m_61143_(LanternBlock.f_153459_));
        assertEquals(15, lantern.m_60791_());
        // Leaves go against the east face of the stone under the player, landing at (1, 63, 0).
        place(ModItems.DOGWOOD_LEAVES_ITEM.get(), new BlockPos(0, 63, 0), Direction.EAST);
        BlockState leaves = Host.level.m_8055_(new BlockPos(1, 63, 0));
        assertTrue(leaves.m_61143_(LeavesBlock.f_54419_), "placed leaves persist");
        assertFalse(leaves.m_60823_());

        BlockPos log = new BlockPos(-2, 64, -2);
        Host.level.m_46597_(log, Blocks.f_49999_.m_49966_());
        // With yaw 180, placing against the log's south face puts the fur at z + 1, facing SOUTH
        // with VARIANT 0.
        Host.player.m_146922_(180.0F);
        place(ModItems.TRUNK_FUR_ITEM.get(), log, Direction.SOUTH);
        BlockState fur = Host.level.m_8055_(log.m_7918_(0, 0, 1));
        assertEquals(Direction.SOUTH, fur.m_61143_(TrunkFurBlock.f_54117_));
        assertEquals(0, fur.m_61143_(TrunkFurBlock.VARIANT));

        BlockPos floor = new BlockPos(3, 63, -3);
        Host.level.m_46597_(floor, Blocks.f_50069_.m_49966_());
        place(ModItems.FUR_TUFT_ITEM.get(), floor, Direction.UP);
        assertEquals(0, Host.level.m_8055_(floor.m_7494_()).m_61143_(FurTuftBlock.VARIANT));
        // The tuft is removed so the shard can take the same spot above the floor.
        Host.level.m_7471_(floor.m_7494_(), false);
        place(ModItems.ROSE_QUARTZ_SHARD.get(), floor, Direction.UP);
        BlockState shard = Host.level.m_8055_(floor.m_7494_());
        assertEquals(CrystalType.ROSE_QUARTZ, ((CrystalShardBlock) shard.m_60734_()).crystalType());
        // Pick-block on the shard gives the rose quartz shard item.
        assertTrue(shard.m_60734_().m_7397_(Host.level, floor.m_7494_(), shard).m_150930_(ModItems.ROSE_QUARTZ_SHARD.get()));
    }

    @Test
    void decorNeedsItsSupport() {
        Bench.boot();
        BlockPos roof = new BlockPos(4, 66, 0);
        Host.level.m_46597_(roof, Blocks.f_50069_.m_49966_());
        // Placing against the roof's underside puts the lantern at (4, 65, 0), hanging.
        place(ModItems.ROSE_QUARTZ_LANTERN_ITEM.get(), roof, Direction.DOWN);
        assertTrue(Host.level.m_8055_(roof.m_7495_()).m_61143_(LanternBlock.f_153459_), "hangs under a roof");
        Host.breakBlock(roof);
        assertTrue(Host.level.m_8055_(roof.m_7495_()).m_60795_(), "a hanging lantern falls with its roof");

        BlockPos log = new BlockPos(-2, 64, -2);
        Host.level.m_46597_(log, Blocks.f_49999_.m_49966_());
        Host.player.m_146922_(180.0F);
        // The log's top face is refused for trunk fur.
        assertEquals(InteractionResult.FAIL, place(ModItems.TRUNK_FUR_ITEM.get(), log, Direction.UP), "nothing behind it on top");
        BlockPos air = new BlockPos(-5, 70, -5);
        // Each item is tried over a spot with nothing set below it, and each must fail.
        for (Item item : List.of(ModItems.FUR_TUFT_ITEM.get(), ModItems.ROPE_COIL_ITEM.get(), ModItems.CITRINE_SHARD.get())) {
            assertEquals(InteractionResult.FAIL, place(item, air, Direction.UP), item + " needs ground");
        }
    }
}
