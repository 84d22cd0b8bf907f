// Stand-in for Minecraft (not served here): the client side of the game connection, as a packet target type.
package net.minecraft.network.protocol.game;

/**
 * Declares no handlers, unlike the game's listener.
 */
public interface ClientGamePacketListener {
}
