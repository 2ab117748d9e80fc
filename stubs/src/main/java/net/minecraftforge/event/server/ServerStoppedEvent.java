// Stand-in for Forge's ServerStoppedEvent (net.minecraftforge.event.server): posted on the game bus once the server has stopped.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

/**
 * Has no getServer, unlike Forge's ServerStoppedEvent.
 */
public class ServerStoppedEvent extends Event {
}
