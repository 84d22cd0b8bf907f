/*
 * Record packet that asks the client to show FlashbackOverlay for ticks ticks. The value goes over
 * the wire as a fixed four-byte int and is handed to show on the main thread. Unlike most of the
 * packets here, its handler uses no client-only guard.
 */
package com.example.donotjoin.network;

import com.example.donotjoin.client.FlashbackOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record FlashbackPacket(int ticks) {
    public static void encode(FlashbackPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.ticks());
    }

    public static FlashbackPacket decode(FriendlyByteBuf buf) {
        return new FlashbackPacket(buf.readInt());
    }

    public static void handle(FlashbackPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            FlashbackOverlay.show(msg.ticks());
        });
        context.setPacketHandled(true);
    }
}
