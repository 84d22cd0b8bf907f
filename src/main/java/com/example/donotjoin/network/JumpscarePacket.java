package com.example.donotjoin.network;

import com.example.donotjoin.client.JumpscareOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client message with no payload that starts the Forgotten jumpscare. The encoder
 * writes nothing and the decoder returns a new instance.
 */
public class JumpscarePacket {
    public static void encode(JumpscarePacket msg, FriendlyByteBuf buf) {}
    /**
     * There is nothing to read, so every message decodes to a fresh empty instance. Adding a field
     * means changing encode and decode together.
     */
    public static JumpscarePacket decode(FriendlyByteBuf buf) { return new JumpscarePacket(); }
    public static void handle(JumpscarePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // Registered PLAY_TO_CLIENT, so the overlay call only ever runs on the client.
        ctx.get().enqueueWork(JumpscareOverlay::trigger);
        ctx.get().setPacketHandled(true);
    }
}
