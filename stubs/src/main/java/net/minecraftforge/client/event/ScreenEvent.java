// Stand-in for Forge (not served here): screen input events posted before the screen handles them; cancelling stops the input.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class ScreenEvent extends Event {
    public abstract static class MouseButtonPressed extends ScreenEvent {
        public static class Pre extends MouseButtonPressed {}
    }
}
