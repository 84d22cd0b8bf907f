/*
 * Sends one boolean that switches the creepy text of MinecraftBetaOverlay on or off on the client.
 * The decoded flag is passed to setCreepyText on the main thread, wrapped in a client-only guard.
 */
package com.example.donotjoin.network;

import com.example.donotjoin.client.MinecraftBetaOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class BetaTextEventPacket {
    private final boolean creepy;

    public BetaTextEventPacket(boolean creepy) {
        this.creepy = creepy;
    }

    public static void encode(BetaTextEventPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.creepy);
    }

    public static BetaTextEventPacket decode(FriendlyByteBuf buf) {
        return new BetaTextEventPacket(buf.readBoolean());
    }

    public static void handle(BetaTextEventPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // DistExecutor runs the inner lambda only on the physical client, so a dedicated
            // server that receives this packet does nothing and the overlay class is not touched
            // there.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                MinecraftBetaOverlay.setCreepyText(msg.creepy);
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
