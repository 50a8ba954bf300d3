// Plain stand-in for Minecraft 1.20.1 (block tags): written from the mod's call sites.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/** Vanilla block tags the mod reads. The block owner (Blocks) adds the vanilla members. */
public final class BlockTags {
    /** logs */
    public static final TagKey<Block> f_13106_ = create("logs");
    /** leaves */
    public static final TagKey<Block> f_13035_ = create("leaves");
    /** dirt */
    public static final TagKey<Block> f_144274_ = create("dirt");

    private BlockTags() {
    }

    private static TagKey<Block> create(String name) {
        return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("minecraft", name));
    }
}
