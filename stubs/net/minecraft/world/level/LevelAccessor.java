// Plain stand-in for Minecraft 1.20.1 (LevelAccessor): written from the mod's call sites.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;

/**
 * This stub extends only LevelReader and EntityGetter and declares just these members, while
 * Minecraft's LevelAccessor takes many more through CommonLevelAccessor and LevelTimeAccess.
 */
public interface LevelAccessor extends LevelReader, EntityGetter {
    /** Sets a block; flags: 1 = neighbour updates, 2 = send to clients. */
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    boolean m_7471_(BlockPos pos, boolean isMoving);

    boolean m_7967_(Entity entity);

    RandomSource m_213780_();

    DifficultyInstance m_6436_(BlockPos pos);

    void m_186460_(BlockPos pos, Block block, int delay);

    void m_186469_(BlockPos pos, Fluid fluid, int delay);

    void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

    void m_220407_(GameEvent event, BlockPos pos, GameEvent.Context context);
}
