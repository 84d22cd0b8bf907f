package com.example.donotjoin.network;

import com.example.donotjoin.client.UnknownTeleportOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client message with no payload that plays the Unknown teleport frames. The encoder
 * writes nothing and the decoder returns a new instance.
 */
public class UnknownTeleportPacket {
    public static void encode(UnknownTeleportPacket msg, FriendlyByteBuf buf) {}
    /**
     * No payload: every message decodes to a new empty instance. Any new field must be written in
     * encode and read here in the same order.
     */
    public static UnknownTeleportPacket decode(FriendlyByteBuf buf) { return new UnknownTeleportPacket(); }
    public static void handle(UnknownTeleportPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // Registered PLAY_TO_CLIENT, so the overlay call only ever runs on the client.
        ctx.get().enqueueWork(UnknownTeleportOverlay::trigger);
        ctx.get().setPacketHandled(true);
    }
}
