package com.rallavel.mod.blocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import standin.Host;

/** Small shared steps of the block tests: a fresh world with stone ground, held items, drops. */
final class Bench {
    /** The player stands at (0.5, 64, 0.5); test blocks go two blocks away on stone at y 63. */
    static final BlockPos GROUND = new BlockPos(2, 63, 2);
    static final BlockPos AT = GROUND.m_7494_();

    private Bench() {
    }

    static void boot() {
        Host.boot();
        Host.level.m_46597_(GROUND, Blocks.f_50069_.m_49966_());
        Host.level.m_46597_(new BlockPos(0, 63, 0), Blocks.f_50069_.m_49966_()); // under the player
    }

    static void hold(ItemStack stack) {
        Host.player.m_21008_(InteractionHand.MAIN_HAND, stack);
    }

    static void sneak(boolean on) {
        Host.player.m_20260_(on);
        Host.localPlayer.m_20260_(on);
    }

    /** Item stacks lying in the world. */
    static List<ItemStack> drops() {
        return Host.level.entities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> ((ItemEntity) e).m_32055_()).toList();
    }

    static int dropped(Item item) {
        return drops().stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }
}
