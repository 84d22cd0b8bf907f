// Stand-in for Forge FML (not served here): marks events that belong on the mod bus.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
