/*
 * Turns SandboxTransitionOverlay on or off on the client. The active flag travels as one boolean.
 * The handler is queued on the main thread, runs only on the physical client, and calls show for
 * true and hide for false. Each packet therefore sets the overlay state outright instead of
 * toggling it.
 */
package com.example.donotjoin.network;

import com.example.donotjoin.client.SandboxTransitionOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SandboxTransitionPacket {
    private final boolean active;

    public SandboxTransitionPacket(boolean active) {
        this.active = active;
    }

    public static void encode(SandboxTransitionPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.active);
    }

    public static SandboxTransitionPacket decode(FriendlyByteBuf buf) {
        return new SandboxTransitionPacket(buf.readBoolean());
    }

    public static void handle(SandboxTransitionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            if (msg.active) SandboxTransitionOverlay.show();
            else SandboxTransitionOverlay.hide();
        }));
        ctx.get().setPacketHandled(true);
    }
}
