package com.rallavel.mod.worldgen;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.RegistryObject;
import standin.Host;

/** Stand-in terrain for the feature tests: grass over dirt, water where a test digs it. */
final class Ground {
    private Ground() {}

    /** Flat grass at y 64 (so the surface is 65) over a square of the given radius around (cx, cz). */
    static void flat(int cx, int cz, int radius) {
        for (int x = cx - radius; x <= cx + radius; x++)
            for (int z = cz - radius; z <= cz + radius; z++) {
                set(x, 63, z, Blocks.f_50493_.m_49966_());
                set(x, 64, z, Blocks.f_50440_.m_49966_());
            }
    }

    static void set(int x, int y, int z, BlockState state) {
        Host.level.m_7731_(new BlockPos(x, y, z), state, 2);
    }

    static BlockState at(int x, int y, int z) {
        return Host.level.m_8055_(new BlockPos(x, y, z));
    }

    static boolean place(Supplier<? extends Feature<NoneFeatureConfiguration>> feature, int x, int z) {
        return Host.level.placeFeature(feature.get(), NoneFeatureConfiguration.f_67816_, new BlockPos(x, 65, z));
    }

    static <T extends Entity> List<T> all(Class<T> type) {
        return Host.level.entities().stream().filter(type::isInstance).map(type::cast).toList();
    }
}
