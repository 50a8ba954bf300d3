/*
 * Helpers that write terrain into Host.level, place features at surface height and read back
 * blocks, entities, container stacks and book titles. All members are static and work on the
 * shared Host.level, so every read also sees whatever earlier calls in the same test wrote.
 * placeWhileAnotherPlaces wraps the level in a reflective proxy so that two placements of one
 * feature instance interleave on two threads.
 */
package com.rallavel.mod.worldgen;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import standin.Host;

/** Stand-in terrain for the feature tests (grass at y 64, so the surface is 65) and read-backs. */
final class Ground {
    private Ground() {}

    /**
     * This fills a square of side 2 * radius + 1 around (cx, cz) at y 63 and y 64 only, leaving
     * every cell above untouched; radius 12 at (8, 8) covers -4 to 20.
     */
    static void flat(int cx, int cz, int radius) {
        for (int x = cx - radius; x <= cx + radius; x++)
            for (int z = cz - radius; z <= cz + radius; z++) {
                set(x, 63, z, Blocks.f_50493_);
                set(x, 64, z, Blocks.f_50440_);
            }
    }

    static void set(int x, int y, int z, net.minecraft.world.level.block.Block block) {
        Host.level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 2);
    }

    static BlockState at(int x, int y, int z) {
        return Host.level.m_8055_(new BlockPos(x, y, z));
    }

    static boolean place(Supplier<? extends Feature<NoneFeatureConfiguration>> feature, int x, int z) {
        // The origin always sits at y 65, the first layer above flat ground, and the result is the
        // level's placeFeature return, which the site tests expect false for a refused site.
        return Host.level.placeFeature(feature.get(), NoneFeatureConfiguration.f_67816_, new BlockPos(x, 65, z));
    }

    /**
     * Places the feature at (ax, az) as worldgen does on one thread, while the same instance places
     * it at (bx, bz) on another: the first placement's first write waits until the second is done.
     */
    static boolean placeWhileAnotherPlaces(Supplier<? extends Feature<NoneFeatureConfiguration>> feature, int ax, int az, int bx, int bz) {
        // A one-element array lets the handler lambda clear the flag, so only the first setBlock
        // call starts the other thread and later writes pass straight through.
        boolean[] first = {true};
        WorldGenLevel level = (WorldGenLevel) Proxy.newProxyInstance(Ground.class.getClassLoader(), new Class<?>[] {WorldGenLevel.class}, (proxy, m, args) -> {
            if (first[0] && m.getName().equals("m_7731_")) {
                first[0] = false;
                Thread other = new Thread(() -> place(feature, bx, bz));
                other.start();
                // Joining holds the first placement in the middle of its build until the second
                // finishes, so any state the second leaves on the shared feature instance is
                // already in place when the first resumes.
                other.join();
            }
            try {
                // Every call, including the write that waited, goes on to Host.level; unwrapping
                // InvocationTargetException rethrows the feature's own exception as if the call
                // were direct.
                return m.invoke(Host.level, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
        // The feature's placement method is called directly with the proxy as its level, while the
        // generator and random source come from Host.level.
        return feature.get().m_142674_(new FeaturePlaceContext<>(Optional.empty(), level, Host.level.generator(), Host.level.f_46441_,
                new BlockPos(ax, 65, az), NoneFeatureConfiguration.f_67816_));
    }

    static <T extends Entity> List<T> all(Class<T> type) {
        // isInstance keeps subclasses too, and the stream keeps the level's entity order.
        return Host.level.entities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /** Every stack in every container of the world. */
    static List<ItemStack> loot() {
        List<ItemStack> out = new ArrayList<>();
        for (BlockEntity be : Host.level.blockEntities())
            if (be instanceof Container c)
                for (int i = 0; i < c.m_6643_(); i++) if (!c.m_8020_(i).m_41619_()) out.add(c.m_8020_(i));
        return out;
    }

    static long count(List<ItemStack> stacks, Item item) {
        // This counts stacks, not items: one stack of five pages counts as 1.
        return stacks.stream().filter(s -> s.m_41720_() == item).count();
    }

    /** Titles of the written books among the stacks. */
    static List<String> titles(List<ItemStack> stacks) {
        // Only stacks whose tag holds a "title" key count, so plain items and untitled books are
        // dropped.
        return stacks.stream().filter(s -> s.m_41782_() && s.m_41783_().m_128441_("title"))
                .map(s -> s.m_41783_().m_128461_("title")).toList();
    }
}
