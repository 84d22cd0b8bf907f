// Stand-in for Forge (not served here): posted when the frame outlines the block under the crosshair.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class RenderHighlightEvent extends Event {
    public static class Block extends RenderHighlightEvent {}
}
