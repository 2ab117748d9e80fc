// Stand-in for Minecraft's SynchedEntityData (net.minecraft.network.syncher): an entity's synced values (client and server share the process, so nothing is sent).
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    /** The last id defined per entity class; a class continues after its nearest superclass. */
    private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();

    private final Map<Integer, Object> values = new HashMap<>();

    /**
     * The entity is not kept, so no update callback can reach it.
     */
    public SynchedEntityData(Entity entity) {
    }

    /** defineId */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<?> clazz, EntityDataSerializer<T> serializer) {
        int last = -1;
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            Integer id = LAST_ID.get(c);
            if (id != null) {
                last = id;
                break;
            }
        }
        // No upper bound is checked here, while Minecraft rejects ids above 254.
        LAST_ID.put(clazz, last + 1);
        return new EntityDataAccessor<>(last + 1, serializer);
    }

    public static <T> EntityDataAccessor<T> defineId(Class<?> clazz, EntityDataSerializer<T> serializer) {
        return m_135353_(clazz, serializer);
    }

    /** define: the first value of an accessor */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.id)) throw new IllegalArgumentException("Duplicate id value for " + key.id + "!");
        values.put(key.id, value);
    }

    public <T> void define(EntityDataAccessor<T> key, T value) {
        m_135372_(key, value);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.id)) throw new IllegalArgumentException("Unknown data key " + key);
        return (T) values.get(key.id);
    }

    public <T> T get(EntityDataAccessor<T> key) {
        return m_135370_(key);
    }

    /** set */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        if (!values.containsKey(key.id)) throw new IllegalArgumentException("Unknown data key " + key);
        // Only stores the value, while Minecraft also marks it dirty and calls the entity's
        // onSyncedDataUpdated when it changes.
        values.put(key.id, value);
    }

    public <T> void set(EntityDataAccessor<T> key, T value) {
        m_135381_(key, value);
    }
}
