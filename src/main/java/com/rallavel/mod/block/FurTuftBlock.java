/*
 * A ground decal block that adds a single texture variant property, ranging from 0 to 8 and
 * starting at 0, to whatever GroundDecalBlock provides.
 */
package com.rallavel.mod.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Ground decal with a texture variant. Carries no extra behaviour. */
public class FurTuftBlock extends GroundDecalBlock {

    public static final IntegerProperty VARIANT = IntegerProperty.m_61631_("variant", 0, 8);

    public FurTuftBlock(Properties props) {
        super(props);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(VARIANT, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) {
        b.m_61104_(VARIANT);
    }
}
