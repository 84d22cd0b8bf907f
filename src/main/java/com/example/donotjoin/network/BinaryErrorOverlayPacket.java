/*
 * Toggles BinaryErrorOverlay on the client: encode writes the show flag as one boolean, decode
 * reads it back, and the handler calls show or hide on the main thread. The overlay calls sit
 * behind DistExecutor, so on a dedicated server the handler only marks the packet handled.
 */
package com.example.donotjoin.network;

import com.example.donotjoin.client.BinaryErrorOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class BinaryErrorOverlayPacket {
    /**
     * True leads to show and false to hide; the packet holds no other state.
     */
    private final boolean show;

    public BinaryErrorOverlayPacket(boolean show) {
        this.show = show;
    }

    public static void encode(BinaryErrorOverlayPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.show);
    }

    public static BinaryErrorOverlayPacket decode(FriendlyByteBuf buf) {
        return new BinaryErrorOverlayPacket(buf.readBoolean());
    }

    public static void handle(BinaryErrorOverlayPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                if (msg.show) {
                    BinaryErrorOverlay.show();
                } else {
                    BinaryErrorOverlay.hide();
                }
            });
        });
        context.setPacketHandled(true);
    }
}
