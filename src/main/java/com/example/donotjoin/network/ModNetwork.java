/*
 * Builds the mod's single Forge SimpleChannel and registers every packet type on it, giving each a
 * numeric discriminator in call order. Client and server accept each other only when both report
 * protocol "1". Registration uses two styles: messageBuilder with consumerMainThread, some entries
 * tied to one direction, and registerMessage. sendToPlayer delivers one message to one player.
 */
package com.example.donotjoin.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    /**
     * Both sides reject any other version, so this value has to change whenever a packet format or
     * the registration order changes.
     */
    private static final String PROTOCOL_VERSION = "1";
    /**
     * The channel is named do_not_join:main; the two predicates accept the client and server
     * versions only when they equal PROTOCOL_VERSION exactly.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("do_not_join", "main"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );

    /**
     * Running counter for discriminators. It is never reset, so register has to run only once.
     * Each message's ID is its position in register: JumpscarePacket 0, SecondScreenPacket 1, up
     * to SplitJumpscarePacket 20. Inserting or reordering a line shifts every later ID, and both
     * sides must run the same code.
     */
    private static int id = 0;

    public static void register() {
        CHANNEL.messageBuilder(JumpscarePacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(JumpscarePacket::encode)
                .decoder(JumpscarePacket::decode)
                .consumerMainThread(JumpscarePacket::handle)
                .add();
        
        // No direction is given here, so the channel accepts this message both ways.
        CHANNEL.messageBuilder(SecondScreenPacket.class, id++)
                .encoder(SecondScreenPacket::encode)
                .decoder(SecondScreenPacket::decode)
                .consumerMainThread(SecondScreenPacket::handle)
                .add();

        CHANNEL.messageBuilder(UnknownTeleportPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(UnknownTeleportPacket::encode)
                .decoder(UnknownTeleportPacket::decode)
                .consumerMainThread(UnknownTeleportPacket::handle)
                .add();

        CHANNEL.messageBuilder(EscapeTitlePacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(EscapeTitlePacket::encode)
                .decoder(EscapeTitlePacket::decode)
                .consumerMainThread(EscapeTitlePacket::handle)
                .add();

        CHANNEL.messageBuilder(ZeroGravityHudPacket.class, id++)
                .encoder(ZeroGravityHudPacket::encode)
                .decoder(ZeroGravityHudPacket::decode)
                .consumerMainThread(ZeroGravityHudPacket::handle)
                .add();

        // registerMessage takes no direction and runs handle on the network thread, so the
        // handlers shown here that are registered this way queue their work with enqueueWork
        // themselves.
        CHANNEL.registerMessage(id++, SlowMotionPacket.class, SlowMotionPacket::encode, SlowMotionPacket::decode, SlowMotionPacket::handle);

        CHANNEL.messageBuilder(UnknownAdvancementPacket.class, id++)
                .encoder(UnknownAdvancementPacket::encode)
                .decoder(UnknownAdvancementPacket::decode)
                .consumerMainThread(UnknownAdvancementPacket::handle)
                .add();

        CHANNEL.registerMessage(id++, SandboxJumpscarePacket.class, SandboxJumpscarePacket::encode, SandboxJumpscarePacket::decode, SandboxJumpscarePacket::handle);
        CHANNEL.registerMessage(id++, SandboxTransitionPacket.class, SandboxTransitionPacket::encode, SandboxTransitionPacket::decode, SandboxTransitionPacket::handle);
        
        // Here the decoder is the constructor that reads from the buffer, not a static decode
        // method.
        CHANNEL.registerMessage(id++, VeilwalkerShaderPacket.class, VeilwalkerShaderPacket::encode, VeilwalkerShaderPacket::new, VeilwalkerShaderPacket::handle);
        CHANNEL.registerMessage(id++, Player79TabPacket.class, Player79TabPacket::encode, Player79TabPacket::decode, Player79TabPacket::handle);
        CHANNEL.registerMessage(id++, WrongCoordinatesPacket.class, WrongCoordinatesPacket::encode, WrongCoordinatesPacket::decode, WrongCoordinatesPacket::handle);
        CHANNEL.registerMessage(id++, MissingSkinPacket.class, MissingSkinPacket::encode, MissingSkinPacket::decode, MissingSkinPacket::handle);
        CHANNEL.registerMessage(id++, BetaTextEventPacket.class, BetaTextEventPacket::encode, BetaTextEventPacket::decode, BetaTextEventPacket::handle);
        CHANNEL.registerMessage(id++, CloseEyesPacket.class, CloseEyesPacket::encode, CloseEyesPacket::new, CloseEyesPacket::handle);
        
        CHANNEL.messageBuilder(AberrationOverlayPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(AberrationOverlayPacket::encode)
                .decoder(AberrationOverlayPacket::decode)
                .consumerMainThread(AberrationOverlayPacket::handle)
                .add();

        CHANNEL.messageBuilder(BinaryErrorOverlayPacket.class, id++)
                .encoder(BinaryErrorOverlayPacket::encode)
                .decoder(BinaryErrorOverlayPacket::decode)
                .consumerMainThread(BinaryErrorOverlayPacket::handle)
                .add();

        CHANNEL.messageBuilder(SilencePacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SilencePacket::encode)
                .decoder(SilencePacket::decode)
                .consumerMainThread(SilencePacket::handle)
                .add();

        CHANNEL.messageBuilder(FlashbackPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(FlashbackPacket::encode)
                .decoder(FlashbackPacket::decode)
                .consumerMainThread(FlashbackPacket::handle)
                .add();

        // ComputerPasswordPacket has no direction set; its handler reads the sending ServerPlayer,
        // which makes it the client-to-server message in this set.
        CHANNEL.registerMessage(id++, ComputerPasswordPacket.class, ComputerPasswordPacket::encode, ComputerPasswordPacket::new, ComputerPasswordPacket::handle);

        CHANNEL.messageBuilder(SplitJumpscarePacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SplitJumpscarePacket::encode)
                .decoder(SplitJumpscarePacket::decode)
                .consumerMainThread(SplitJumpscarePacket::handle)
                .add();
    }

    /**
     * Sends msg over CHANNEL to exactly that player; msg must be one of the types registered
     * above.
     */
    public static <T> void sendToPlayer(T msg, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
}
