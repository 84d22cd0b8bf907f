/*
 * Carries a title and a description string to the client, where handle passes both to
 * UnknownAdvancementHandler.show on the main thread. encode writes the title first and the
 * description second, and decode reads them back in that order. Changing the order on one side
 * only would swap the two texts.
 */
package com.example.donotjoin.network;

import com.example.donotjoin.client.UnknownAdvancementHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class UnknownAdvancementPacket {

    private final String title;
    private final String description;

    public UnknownAdvancementPacket(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public static void encode(UnknownAdvancementPacket pkt, FriendlyByteBuf buf) {
        buf.m_130070_(pkt.title);
        buf.m_130070_(pkt.description);
    }

    public static UnknownAdvancementPacket decode(FriendlyByteBuf buf) {
        // Java evaluates constructor arguments left to right, so the first string read becomes the
        // title.
        return new UnknownAdvancementPacket(
                buf.m_130277_(),
                buf.m_130277_()
        );
    }

    public static void handle(UnknownAdvancementPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            UnknownAdvancementHandler.show(pkt.title, pkt.description);
        });
        context.setPacketHandled(true);
    }
}
