/*
 * A record holding one Action that makes ShaderFlicker start, flicker or stop on the client. The
 * buffer constructor and encode pair m_130066_ with m_130068_ on the Action enum. handle runs on
 * the main thread, ignores the packet while f_91074_ is null, and then switches on the action.
 */
package com.example.donotjoin.network;

import com.example.donotjoin.shader.ShaderFlicker;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record VeilwalkerShaderPacket(Action action) {

    public enum Action {
        START,
        FLICKER,
        STOP
    }

    public VeilwalkerShaderPacket(final FriendlyByteBuf buf) {
        this(buf.m_130066_(Action.class));
    }

    public void encode(final FriendlyByteBuf buf) {
        buf.m_130068_(this.action);
    }

    public static void handle(final VeilwalkerShaderPacket packet, final Supplier<NetworkEvent.Context> supplier) {
        final NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            final Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null) {
                return;
            }

            // The switch has a case for each of the three constants, so every decoded action
            // reaches a ShaderFlicker call.
            switch (packet.action()) {
                case START -> ShaderFlicker.start();
                case FLICKER -> ShaderFlicker.flicker();
                case STOP -> ShaderFlicker.stop();
            }
        });
        context.setPacketHandled(true);
    }
}
