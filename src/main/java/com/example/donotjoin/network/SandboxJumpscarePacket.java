/*
 * Payload-free signal that fires SandboxJumpscareOverlay.trigger on the client main thread. encode
 * writes nothing and decode builds a fresh instance, so the message is only its discriminator. The
 * trigger is queued directly, without a client-only guard.
 */
package com.example.donotjoin.network;

import com.example.donotjoin.client.SandboxJumpscareOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SandboxJumpscarePacket {
    public static void encode(SandboxJumpscarePacket msg, FriendlyByteBuf buf) {}
    public static SandboxJumpscarePacket decode(FriendlyByteBuf buf) { return new SandboxJumpscarePacket(); }
    public static void handle(SandboxJumpscarePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(SandboxJumpscareOverlay::trigger);
        ctx.get().setPacketHandled(true);
    }
}
