/*
 * Switches the missing-skin effect on the client with one boolean. The handler first sets the
 * active flag of MissingSkinManager, then shows or hides MissingSkinOverlay to match. All of this
 * runs on the main thread and only on the physical client, so both receive the same value from
 * each packet.
 */
package com.example.donotjoin.network;

import com.example.donotjoin.client.MissingSkinManager;
import com.example.donotjoin.client.MissingSkinOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record MissingSkinPacket(boolean active) {

    public static void encode(MissingSkinPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.active());
    }

    public static MissingSkinPacket decode(FriendlyByteBuf buf) {
        return new MissingSkinPacket(buf.readBoolean());
    }

    public static void handle(MissingSkinPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                MissingSkinManager.setActive(msg.active());
                if (msg.active()) {
                    MissingSkinOverlay.show();
                } else {
                    MissingSkinOverlay.hide();
                }
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
