// Stand-in for Forge's IEventBus (net.minecraftforge.eventbus.api): listeners by event class, posting runs them by priority.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {

    /** Subscribes the @SubscribeEvent methods: static ones when target is a Class, instance ones otherwise. */
    void register(Object target);

    /** Listener whose event class is read from what it accepts (see EventBus). */
    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer);

    /** Runs the listeners of the event's class and superclasses; true when the event ends up canceled. */
    boolean post(Event event);

}
