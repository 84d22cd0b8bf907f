/*
 * Sets the static enabled switch of SecondScreenOverlay from one boolean sent over the network.
 * The handler writes msg.enabled straight into that field on the main thread, with no client-only
 * guard, so any code reading the field sees the value from the latest packet.
 */
package com.example.donotjoin.network;

import com.example.donotjoin.client.SecondScreenOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SecondScreenPacket {
    private final boolean enabled;

    public SecondScreenPacket(boolean enabled) {
        this.enabled = enabled;
    }

    public static void encode(SecondScreenPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.enabled);
    }

    public static SecondScreenPacket decode(FriendlyByteBuf buf) {
        return new SecondScreenPacket(buf.readBoolean());
    }

    public static void handle(SecondScreenPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            SecondScreenOverlay.enabled = msg.enabled;
        });
        context.setPacketHandled(true);
    }
}
