// Stand-in for Forge (not served here): posted before the first-person hand is drawn; cancelling hides it.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RenderHandEvent extends Event {}
