package com.rallavel.mod.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.block.DeerFootprintBlock;
import com.rallavel.mod.block.FootprintBlock;
import com.rallavel.mod.registry.ModBlocks;
import com.rallavel.mod.registry.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import standin.Host;

/** Bigfoot and deer footprints: placed on sturdy ground, fading on random ticks, swept by a sneaking hand. */
class FootprintTest {
    static final BlockPos GROUND = new BlockPos(2, 63, 2);
    static final BlockPos AT = GROUND.m_7494_();

    static void sneak(boolean on) {
        Host.player.m_20260_(on);
        Host.localPlayer.m_20260_(on);
    }

    @Test
    void footprintsSitOnSturdyGroundFadeAndGetSwept() {
        Host.boot();
        Host.level.m_46597_(GROUND, Blocks.f_50069_.m_49966_());
        Host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BIGFOOT_FOOTPRINT_ITEM.get()));
        assertEquals(InteractionResult.CONSUME, Host.placeBlock(GROUND, Direction.UP, InteractionHand.MAIN_HAND));
        BlockState placed = Host.level.m_8055_(AT);
        assertTrue(placed.m_60713_(ModBlocks.BIGFOOT_FOOTPRINT.get()));
        assertEquals(0, placed.m_61143_(FootprintBlock.COLOR));
        assertEquals(2, placed.m_61143_(FootprintBlock.AGE_CLASS));

        sneak(true);
        assertEquals(InteractionResult.SUCCESS, Host.useItemOn(AT, Direction.UP, InteractionHand.MAIN_HAND));
        assertTrue(Host.level.m_8055_(AT).m_60795_());

        Host.level.m_46597_(AT, ModBlocks.DEER_FOOTPRINT.get().m_49966_().m_61124_(DeerFootprintBlock.VARIANT, 4));
        int ticks = 0;
        while (!Host.level.m_8055_(AT).m_60795_() && ticks++ < 200) Host.level.randomTick(AT);
        assertTrue(ticks > 0 && ticks < 200, "a deer print washes out after some random ticks");
    }
}
