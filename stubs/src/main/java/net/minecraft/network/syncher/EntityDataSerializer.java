// Stand-in for Minecraft's EntityDataSerializer (net.minecraft.network.syncher): the type of a synced entity value.
package net.minecraft.network.syncher;

/**
 * Declares nothing here, while Minecraft's serializer writes, reads and copies values.
 */
public interface EntityDataSerializer<T> {
}
