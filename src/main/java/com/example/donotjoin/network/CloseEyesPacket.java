package com.example.donotjoin.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server state of the close-eyes key. The server keeps it in the sender's persistent
 * data as "EyesClosed", where the horror events and the watching entities read it.
 */
public class CloseEyesPacket {
    private final boolean closed;

    public CloseEyesPacket(boolean closed) {
        this.closed = closed;
    }

    /**
     * Must read exactly what encode writes: one boolean.
     */
    public CloseEyesPacket(FriendlyByteBuf buffer) {
        this.closed = buffer.readBoolean();
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(this.closed);
    }

    /**
     * Runs on the server thread. If there is no sender, nothing happens.
     */
    public static void handle(CloseEyesPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                // The last value received stays in the persistent data until another packet
                // overwrites it.
                player.getPersistentData().m_128379_("EyesClosed", msg.closed);
            }
        });
        // Marked handled at once, while the write itself waits for the server thread. A reader
        // running before that still sees the old value.
        context.setPacketHandled(true);
    }
}
