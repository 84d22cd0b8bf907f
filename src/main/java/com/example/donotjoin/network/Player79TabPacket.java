/*
 * Shows or hides Player79TabManager on the client from one boolean. encode writes the visible flag
 * and decode reads it back. handle calls show or hide on the main thread inside a client-only
 * guard, so a server that receives this packet only marks it handled.
 */
package com.example.donotjoin.network;

import com.example.donotjoin.client.Player79TabManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class Player79TabPacket {
    private final boolean visible;

    public Player79TabPacket(boolean visible) {
        this.visible = visible;
    }

    public static void encode(Player79TabPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.visible);
    }

    public static Player79TabPacket decode(FriendlyByteBuf buf) {
        return new Player79TabPacket(buf.readBoolean());
    }

    public static void handle(Player79TabPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                if (msg.visible) {
                    Player79TabManager.show();
                } else {
                    Player79TabManager.hide();
                }
            });
        });
        context.setPacketHandled(true);
    }
}
