// Stand-in for Minecraft (not served here): a server player's connection; vanilla packets go to the integrated client.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer f_9743_;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.f_9743_ = player; }

    public void m_9829_(Packet<?> packet) { Minecraft.m_91087_().handlePacket(packet); }

    public void m_9942_(Component reason) {
        Minecraft.m_91087_().f_91065_.receive("system", reason);
    }
}
