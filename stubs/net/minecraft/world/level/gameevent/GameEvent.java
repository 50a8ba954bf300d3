// Plain stand-in for Minecraft 1.20.1 (GameEvent): written from the mod's call sites.
package net.minecraft.world.level.gameevent;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

/** A named world happening; the stand-in level records the ones it is told about. */
public class GameEvent {
    public static final GameEvent f_157792_ = new GameEvent("block_change");

    private final String name;

    public GameEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return "GameEvent{" + name + "}"; }

    /** Who caused the event and the block state it left. */
    public record Context(@Nullable Entity sourceEntity, @Nullable BlockState affectedState) {
        public static Context m_223719_(@Nullable Entity source, @Nullable BlockState state) {
            return new Context(source, state);
        }
    }
}
