/*
 * Carries no data: encode writes nothing and decode builds a fresh empty packet. On the client,
 * handle opens a new SplitJumpscareScreen through m_91152_. Only when f_91074_ is present does it
 * call m_5496_ with ModSounds.ERROR and both float arguments at 1.0.
 */
package com.example.donotjoin.network;

import com.example.donotjoin.client.SplitJumpscareScreen;
import com.example.donotjoin.registry.ModSounds;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SplitJumpscarePacket {

    public static void encode(SplitJumpscarePacket packet, FriendlyByteBuf buffer) {
    }

    public static SplitJumpscarePacket decode(FriendlyByteBuf buffer) { return new SplitJumpscarePacket();}

    public static void handle(SplitJumpscarePacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();

            // Unlike most handlers here, the screen opens even when f_91074_ is null; only the
            // sound call needs it.
            mc.m_91152_(new SplitJumpscareScreen());

            if (mc.f_91074_ != null) {
                mc.f_91074_.m_5496_(
                        ModSounds.ERROR.get(),
                        1.0f,
                        1.0f
                );
            }
        });
        context.setPacketHandled(true);
    }
}
