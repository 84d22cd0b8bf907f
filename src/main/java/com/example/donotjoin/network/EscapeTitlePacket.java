/*
 * Tells the client to trigger EscapeTitleOverlay for a given number of ticks. The count goes
 * through m_130130_ in encode and m_130242_ in decode, which must stay matched. The handler passes
 * it unchanged to trigger on the client main thread only.
 */
package com.example.donotjoin.network;

import com.example.donotjoin.client.EscapeTitleOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class EscapeTitlePacket {
    private final int ticks;

    public EscapeTitlePacket(int ticks) {
        this.ticks = ticks;
    }

    public static void encode(EscapeTitlePacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.ticks);
    }

    public static EscapeTitlePacket decode(FriendlyByteBuf buf) {
        return new EscapeTitlePacket(buf.m_130242_());
    }

    public static void handle(EscapeTitlePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> EscapeTitleOverlay.trigger(msg.ticks)));
        ctx.get().setPacketHandled(true);
    }
}
