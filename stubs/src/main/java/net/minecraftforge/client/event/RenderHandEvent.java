// Stand-in for Forge's RenderHandEvent (net.minecraftforge.client.event): posted before the first-person hand is drawn; cancelling hides it. Nothing is drawn here.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Carries none of Forge's getters for the hand, item or pose.
 */
@Cancelable
public class RenderHandEvent extends Event {
}
