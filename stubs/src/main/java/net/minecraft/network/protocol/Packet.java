// Stand-in for Minecraft's Packet (net.minecraft.network.protocol): a message the server sends a client.
package net.minecraft.network.protocol;

/**
 * Declares nothing here, while Minecraft's Packet declares write and handle.
 */
public interface Packet<T> {
}
