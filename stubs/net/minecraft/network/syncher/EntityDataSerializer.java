// Plain stand-in for Minecraft 1.20.1 (kind of a synced entity value): written from the mod's call sites.
package net.minecraft.network.syncher;

/** The value kind of a synced field. Nothing is sent in the stand-in (client and server share entities). */
public interface EntityDataSerializer<T> {
    /** createAccessor */
    default EntityDataAccessor<T> m_135021_(int id) { return new EntityDataAccessor<>(id); }
}
