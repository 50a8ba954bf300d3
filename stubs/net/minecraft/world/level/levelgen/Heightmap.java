// Plain stand-in for Minecraft 1.20.1 (Heightmap): written from the mod's call sites.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    private Heightmap() {}

    static boolean isFluid(BlockState s) {
        return s.m_60713_(Blocks.f_49990_);
    }

    static boolean isSolid(BlockState s) {
        return !s.m_60795_() && !isFluid(s) && s.m_280296_();
    }

    /** Which blocks make a column's height: the height is one above the topmost block that counts. */
    public enum Types {
        WORLD_SURFACE_WG(s -> !s.m_60795_()),
        OCEAN_FLOOR_WG(Heightmap::isSolid),
        MOTION_BLOCKING(s -> isSolid(s) || isFluid(s)),
        MOTION_BLOCKING_NO_LEAVES(s -> (isSolid(s) || isFluid(s)) && !(s.m_60734_() instanceof LeavesBlock));

        private final Predicate<BlockState> counts;

        Types(Predicate<BlockState> counts) {
            this.counts = counts;
        }

        /** True when the state makes the column this tall. */
        public boolean counts(BlockState state) {
            return counts.test(state);
        }
    }
}
