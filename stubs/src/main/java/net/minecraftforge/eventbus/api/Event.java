// Stand-in for Forge EventBus (not served here): the base event with its cancel flag.
package net.minecraftforge.eventbus.api;

/**
 * Any event can be cancelled in this stub; Forge throws unless the event is cancelable.
 */
public class Event {
    private boolean canceled;

    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean canceled) { this.canceled = canceled; }
}
