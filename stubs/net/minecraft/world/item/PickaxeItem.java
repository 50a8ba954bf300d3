// Plain stand-in for Minecraft 1.20.1 (pickaxe): written from the tests' call sites.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A pickaxe: the correct tool for the blocks in minecraft:mineable/pickaxe. (Tier tags such as
 * needs_iron_tool are not read: nothing the mod ships names them.)
 */
public class PickaxeItem extends Item {
    private static final TagKey<Block> MINEABLE = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("minecraft", "mineable/pickaxe"));

    public PickaxeItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_8096_(BlockState state) {
        return state.m_204336_(MINEABLE);
    }
}
