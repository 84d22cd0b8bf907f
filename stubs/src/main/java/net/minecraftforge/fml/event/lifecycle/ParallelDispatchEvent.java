// Stand-in for Forge FML (not served here): setup events whose queued work runs on the loading thread.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class ParallelDispatchEvent extends Event implements IModBusEvent {
    /**
     * Runs the work at once and returns nothing; Forge queues it for the main thread and returns a
     * CompletableFuture.
     */
    public void enqueueWork(Runnable work) { work.run(); }
}
