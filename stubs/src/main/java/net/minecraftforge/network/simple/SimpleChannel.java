// Stand-in for Forge (not served here): indexed messages encoded into FriendlyByteBufs, queued and decoded on the other side's tick.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import standin.Host;

public class SimpleChannel {
    private record Message<M>(int id, Class<M> type, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {}

    private record Pending(SimpleChannel channel, FriendlyByteBuf buf, ServerPlayer receiver) {}

    /**
     * Unlike Forge, nothing travels until flushToServer or flushToClient runs; these static queues
     * hold the messages of every channel until then.
     */
    private static final List<Pending> TO_CLIENT = new ArrayList<>();
    private static final List<Pending> TO_SERVER = new ArrayList<>();
    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byId = new TreeMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) { return new MessageBuilder<>(type, id, null); }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(type, id, direction);
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
        add(new Message<>(id, type, null, encoder, decoder, consumer));
    }

    private void add(Message<?> message) {
        if (byId.containsKey(message.id()) || byType.containsKey(message.type()))
            throw new IllegalStateException("Message id or class registered twice on " + name + ": " + message.type());
        byId.put(message.id(), message);
        byType.put(message.type(), message);
    }

    /**
     * A message addressed to any player other than Host.player is queued here but dropped at
     * flush, where Forge would deliver it to that player.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) { queue(TO_CLIENT, message, target.player()); }

    public <M> void sendToServer(M message) { queue(TO_SERVER, message, null); }

    @SuppressWarnings("unchecked")
    private <M> void queue(List<Pending> queue, M message, ServerPlayer receiver) {
        Message<M> m = (Message<M>) byType.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(m.id());
        m.encoder().accept(message, buf);
        queue.add(new Pending(this, buf, receiver));
    }

    public static void flushToServer() { flush(TO_SERVER, NetworkDirection.PLAY_TO_SERVER); }

    public static void flushToClient() { flush(TO_CLIENT, NetworkDirection.PLAY_TO_CLIENT); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void flush(List<Pending> queue, NetworkDirection direction) {
        List<Pending> batch = new ArrayList<>(queue);
        queue.clear();
        for (Pending p : batch) {
            // Only the local player's client is connected.
            if (direction == NetworkDirection.PLAY_TO_CLIENT && (p.receiver() == null || p.receiver() != Host.player)) continue;
            Message m = p.channel().byId.get(p.buf().m_130242_());
            if (m.direction() != null && m.direction() != direction) {
                System.err.println("[network] " + m.type().getSimpleName() + " dropped: it may not travel " + direction);
                continue;
            }
            Object message = m.decoder().apply(p.buf());
            // Unlike Forge, the sender is always Host.player, whichever player sent the message.
            NetworkEvent.Context context = new NetworkEvent.Context(direction,
                    direction == NetworkDirection.PLAY_TO_SERVER ? Host.player : null);
            m.consumer().accept(message, (Supplier<NetworkEvent.Context>) () -> context);
        }
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(Class<M> type, int id, NetworkDirection direction) {
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }

        // Runs the handler on the receiving side's main thread (the tick that flushes the queue) and marks it handled.
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.consumer = (msg, ctx) -> {
                ctx.get().enqueueWork(() -> handler.accept(msg, ctx));
                ctx.get().setPacketHandled(true);
            };
            return this;
        }

        public void add() { SimpleChannel.this.add(new Message<>(id, type, direction, encoder, decoder, consumer)); }
    }
}
