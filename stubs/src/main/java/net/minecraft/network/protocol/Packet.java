// Stand-in for Minecraft (not served here): a vanilla packet for the listener type T (the stand-in hands packets over as objects).
package net.minecraft.network.protocol;

/**
 * No write or handle methods, unlike the game's Packet.
 */
public interface Packet<T> {
}
