/*
 * Sends one boolean that the client hands to WrongCoordinatesManager.setActive. handle queues this
 * on the main thread and wraps the call in DistExecutor.unsafeRunWhenOn for Dist.CLIENT. On a
 * dedicated server the manager is therefore never called.
 */
package com.example.donotjoin.network;

import com.example.donotjoin.client.WrongCoordinatesManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class WrongCoordinatesPacket {
    private final boolean active;

    public WrongCoordinatesPacket(boolean active) {
        this.active = active;
    }

    public static void encode(WrongCoordinatesPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.active);
    }

    public static WrongCoordinatesPacket decode(FriendlyByteBuf buf) {
        return new WrongCoordinatesPacket(buf.readBoolean());
    }

    public static void handle(WrongCoordinatesPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> WrongCoordinatesManager.setActive(msg.active)));

        // Marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
