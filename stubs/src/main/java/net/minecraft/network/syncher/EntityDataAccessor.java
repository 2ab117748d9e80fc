// Stand-in for Minecraft's EntityDataAccessor (net.minecraft.network.syncher): the key of one synced entity value.
package net.minecraft.network.syncher;

/**
 * Unlike the game's class, this has no getters for the id or the serializer.
 */
public final class EntityDataAccessor<T> {
    final int id;
    final EntityDataSerializer<T> serializer;

    EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EntityDataAccessor<?> a && a.id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "<entity data: " + id + ">";
    }
}
