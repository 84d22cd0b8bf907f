/*
 * Carries a tick count to the client. On arrival it sets a static silenced flag with a deadline of
 * f_19797_ plus that count, then calls m_120405_ on what m_91106_ returns. clientTick has to be
 * called repeatedly from elsewhere to clear the flag once f_19797_ reaches the deadline, and
 * isSilenced reads it. The flag and the deadline are static, so all packets share one state.
 */
package com.example.donotjoin.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SilencePacket {

    private final int duration;

    /**
     * A second packet overwrites restoreTick with its own deadline rather than adding to the
     * remaining time.
     */
    private static boolean silenced = false;
    private static int restoreTick = 0;

    public static boolean isSilenced() {
        return silenced;
    }

    public SilencePacket(int duration) {
        this.duration = duration;
    }

    public static void encode(SilencePacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.duration);
    }

    public static SilencePacket decode(FriendlyByteBuf buf) {
        return new SilencePacket(buf.readInt());
    }

    public static void handle(SilencePacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null) return;

            silenced = true;
            // Example: f_19797_ at 1000 with duration 200 gives restoreTick 1200.
            restoreTick = mc.f_91074_.f_19797_ + msg.duration;

            mc.m_91106_().m_120405_();
        });
        context.setPacketHandled(true);
    }

    public static void clientTick() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        if (!silenced) return;

        // Uses >=, so a duration of 0 or less clears the flag on the first check.
        if (mc.f_91074_.f_19797_ >= restoreTick) {
            silenced = false;
        }
    }
}
