// Plain stand-in for Minecraft 1.20.1 (who is asking for a shape): written from the mod's call sites.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    /** empty */
    static CollisionContext m_82749_() { return Empty.INSTANCE; }

    final class Empty implements CollisionContext {
        static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }
}
