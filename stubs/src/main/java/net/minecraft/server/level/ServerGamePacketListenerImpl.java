// Stand-in for Minecraft (not served here): a server player's connection; vanilla packets go to the integrated client.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer f_9743_;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.f_9743_ = player; }

    public void m_9829_(Packet<?> packet) { Minecraft.m_91087_().handlePacket(packet); }

    // Moves the player and sends its client the new position and rotation: the one way the server turns the
    // client's view, which otherwise keeps its own rotation.
    public void m_9774_(double x, double y, double z, float yRot, float xRot) {
        f_9743_.m_7678_(x, y, z, yRot, xRot);
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        if (local != null && local.serverPlayer == f_9743_) local.m_7678_(x, y, z, yRot, xRot);
    }

    /**
     * Only shows the reason; the game's disconnect also closes the connection.
     */
    public void m_9942_(Component reason) {
        Minecraft.m_91087_().f_91065_.receive("system", reason);
    }
}
