// Stand-in for Forge's FMLCommonSetupEvent (net.minecraftforge.fml.event.lifecycle): posted on each mod bus after registration.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {

    /** Runs the work at once: the stand-in loader has one thread. */
    public void enqueueWork(Runnable work) {
        // Forge instead queues the work to run on the main thread after the event and returns a
        // CompletableFuture.
        work.run();
    }

}
