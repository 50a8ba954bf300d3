// Plain stand-in for Minecraft 1.20.1 (who is asking for a shape): written from the mod's call sites.
package net.minecraft.world.phys.shapes;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    /** empty */
    static CollisionContext m_82749_() { return Simple.EMPTY; }

    /** of(entity) */
    static CollisionContext m_82750_(Entity entity) { return new Simple(entity); }

    /** The entity, when there is one (stand-in accessor). */
    @Nullable
    Entity entity();

    final class Simple implements CollisionContext {
        static final Simple EMPTY = new Simple(null);

        @Nullable
        private final Entity entity;

        Simple(@Nullable Entity entity) { this.entity = entity; }

        @Override @Nullable public Entity entity() { return entity; }
    }
}
