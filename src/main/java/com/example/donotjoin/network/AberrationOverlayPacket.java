/*
 * Carries a single visibility flag to the client, where the handler shows or hides
 * AberrationOverlay. The FriendlyByteBuf constructor and decode both read the one boolean that
 * encode writes, so the wire format is exactly one boolean.
 */
package com.example.donotjoin.network;

import com.example.donotjoin.client.AberrationOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class AberrationOverlayPacket {
    private final boolean visible;

    public AberrationOverlayPacket(boolean visible) {
        this.visible = visible;
    }

    public AberrationOverlayPacket(FriendlyByteBuf buf) {
        this.visible = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(this.visible);
    }

    public static AberrationOverlayPacket decode(FriendlyByteBuf buf) {
        return new AberrationOverlayPacket(buf);
    }

    public static void handle(AberrationOverlayPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The show or hide call is queued onto the main game thread instead of running on the
        // network thread. The packet is marked handled straight away, before the queued work runs.
        context.enqueueWork(() -> {
            if (msg.visible) {
                AberrationOverlay.show();
            } else {
                AberrationOverlay.hide();
            }
        });
        context.setPacketHandled(true);
    }
}
