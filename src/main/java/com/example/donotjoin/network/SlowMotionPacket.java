/*
 * Sends one boolean to the client. There handle passes it to SlowMotionManager.setActive on the
 * main thread, unless f_91074_ is null. The instance encode and the static decode (through the
 * buffer constructor) write and read the same single boolean, so the two sides must stay matched.
 */
package com.example.donotjoin.network;

import com.example.donotjoin.client.SlowMotionManager;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SlowMotionPacket {
    private final boolean active;

    public SlowMotionPacket(final boolean active) {
        this.active = active;
    }

    public SlowMotionPacket(final FriendlyByteBuf buf) {
        this.active = buf.readBoolean();
    }

    public void encode(final FriendlyByteBuf buf) {
        buf.writeBoolean(this.active);
    }

    public static SlowMotionPacket decode(final FriendlyByteBuf buf) {
        return new SlowMotionPacket(buf);
    }

    public static void handle(final SlowMotionPacket packet, final Supplier<NetworkEvent.Context> contextSupplier) {
        final NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            final Minecraft minecraft = Minecraft.m_91087_();
            // An update that arrives while f_91074_ is null is dropped, not deferred.
            if (minecraft.f_91074_ == null) {
                return;
            }

            SlowMotionManager.setActive(packet.active);
        });
        context.setPacketHandled(true);
    }
}
