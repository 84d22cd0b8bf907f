/*
 * Sends one boolean to the client, where handle queues ZeroGravityHudHandler.setEnabled with it on
 * the main thread. Unlike several other packets in this package, it neither checks f_91074_ nor
 * guards by Dist. The handler call happens whenever the queued work runs.
 */
package com.example.donotjoin.network;

import com.example.donotjoin.client.ZeroGravityHudHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ZeroGravityHudPacket {

    private final boolean enabled;

    public ZeroGravityHudPacket(boolean enabled) {
        this.enabled = enabled;
    }

    public static void encode(ZeroGravityHudPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.enabled);
    }

    public static ZeroGravityHudPacket decode(FriendlyByteBuf buffer) {
        return new ZeroGravityHudPacket(buffer.readBoolean());
    }

    public static void handle(ZeroGravityHudPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> ZeroGravityHudHandler.setEnabled(packet.enabled));
        context.setPacketHandled(true);
    }
}
