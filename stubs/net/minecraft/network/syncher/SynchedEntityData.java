// Plain stand-in for Minecraft 1.20.1 (an entity's synced values): written from the mod's call sites.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

/**
 * Values stored by accessor id. In single player the client shares the server's entity objects,
 * so there is nothing to send: a set value is read back at once on both sides.
 */
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, DataItem<?>> items = new HashMap<>();
    private boolean dirty;

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** defineId: ids count up per class, after those of its superclasses */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        synchronized (NEXT_ID) {
            int id;
            if (NEXT_ID.containsKey(owner)) {
                id = NEXT_ID.get(owner);
            } else {
                id = 0;
                for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass()) {
                    if (NEXT_ID.containsKey(c)) {
                        id = NEXT_ID.get(c);
                        break;
                    }
                }
            }
            if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
            NEXT_ID.put(owner, id + 1);
            return serializer.m_135021_(id);
        }
    }

    /** define: the default value; each accessor once */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (items.containsKey(key.m_135015_())) throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + "!");
        items.put(key.m_135015_(), new DataItem<>(key, value));
    }

    /** hasItem */
    public boolean hasItem(EntityDataAccessor<?> key) { return items.containsKey(key.m_135015_()); }

    @SuppressWarnings("unchecked")
    private <T> DataItem<T> item(EntityDataAccessor<T> key) {
        DataItem<T> item = (DataItem<T>) items.get(key.m_135015_());
        if (item == null) throw new IllegalArgumentException("Unknown data id " + key.m_135015_() + " on " + entity);
        return item;
    }

    /** get */
    public <T> T m_135370_(EntityDataAccessor<T> key) { return item(key).value; }

    /** set */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        DataItem<T> item = item(key);
        if (!java.util.Objects.equals(item.value, value)) {
            item.value = value;
            item.dirty = true;
            dirty = true;
        }
    }

    /** isDirty */
    public boolean m_135352_() { return dirty; }

    /** Clears the dirty marks (stand-in: what sending them would do). */
    public void clearDirty() {
        dirty = false;
        items.values().forEach(i -> i.dirty = false);
    }

    public static final class DataItem<T> {
        final EntityDataAccessor<T> accessor;
        T value;
        boolean dirty;

        DataItem(EntityDataAccessor<T> accessor, T value) {
            this.accessor = accessor;
            this.value = value;
        }

        /** getAccessor */
        public EntityDataAccessor<T> m_135396_() { return accessor; }

        /** getValue */
        public T m_135403_() { return value; }
    }
}
