package com.rallavel.mod.creatures;

import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.registry.ModItems;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import standin.Host;

/** Shared set-up for the Bigfoot tests: a fresh world with a grass floor at y 63. */
final class BigfootWorld {
    private BigfootWorld() {}

    /** Boots a fresh world with a flat grass floor (radius r around 0,0) and the player standing on it. */
    static void boot(int r) {
        Host.boot();
        fill(-r, 63, -r, r, 63, r, Blocks.f_50440_);
        Host.player.m_6034_(0.5, 64, 0.5);
    }

    static void fill(int x0, int y0, int z0, int x1, int y1, int z1, Block block) {
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) Host.level.m_46597_(new BlockPos(x, y, z), block.m_49966_());
            }
        }
    }

    /** The player uses a spawn egg on the floor block under (x, z), then takes back what he held; returns the Bigfoot it made. */
    static BigfootEntity egg(Item egg, int x, int z) {
        ItemStack held = Host.player.m_21205_();
        Host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(egg));
        List<BigfootEntity> before = all();
        Host.useItemOn(new BlockPos(x, 63, z), Direction.UP, InteractionHand.MAIN_HAND);
        Host.player.m_21008_(InteractionHand.MAIN_HAND, held);
        return all().stream().filter(b -> !before.contains(b)).findFirst().orElseThrow();
    }

    /** A Bigfoot made by the spawn egg with a fixed age class (the egg rolls one at random). */
    static BigfootEntity adult(int x, int z, BigfootEntity.AgeClass age) {
        return adult(ModItems.BIGFOOT_SPAWN_EGG.get(), x, z, age);
    }

    static BigfootEntity adult(Item egg, int x, int z, BigfootEntity.AgeClass age) {
        BigfootEntity b = egg(egg, x, z);
        b.setAgeClass(age);
        return b;
    }

    static List<BigfootEntity> all() {
        return Host.level.m_6443_(BigfootEntity.class, Host.player.m_20191_().m_82400_(500.0), b -> true);
    }

    /** Ticks in steps of 20 until the check holds or the limit passes; true when it held. */
    static boolean tickUntil(int limit, BooleanSupplier done) {
        for (int t = 0; t < limit; t += 20) {
            if (done.getAsBoolean()) return true;
            Host.tick(20);
        }
        return done.getAsBoolean();
    }

}
