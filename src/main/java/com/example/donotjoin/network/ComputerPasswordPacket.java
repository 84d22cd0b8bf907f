/*
 * Carries a password typed on the client to the server and, for the right word, moves the sending
 * player into the binary dimension after a delay. handle checks the word and answers either ACCESS
 * DENIED or ACCESS GRANTED, scheduling teleportToBinary in the second case. That method searches a
 * ring around a fixed point for an open spot, falls back to a fixed spot if none is found, then
 * moves the player and plays sound and particles there.
 */
package com.example.donotjoin.network;

import com.example.donotjoin.registry.ModDimensions;
import com.example.donotjoin.registry.ModParticles;
import com.example.donotjoin.registry.ModSounds;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;

public class ComputerPasswordPacket {
    private final String password;

    public ComputerPasswordPacket(String password) {
        this.password = password;
    }

    public ComputerPasswordPacket(FriendlyByteBuf buffer) {
        this.password = buffer.m_130136_(64);
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(this.password);
    }

    private static void teleportToBinary(ServerPlayer player) {
        ServerLevel binary = player.f_8924_.m_129880_(ModDimensions.BINARY);
        // If no level is found for ModDimensions.BINARY, the player gets a red error message and
        // is not moved.
        if (binary == null) {
            player.m_5661_(Component.m_237113_("ERROR: Binary Dimension not found.").m_130940_(ChatFormatting.RED), false);
            return;
        }

        BlockPos portalPos = new BlockPos(16, 2, 16);
        BlockPos finalSpawn = null;

        // Up to 500 tries; each picks a point distance blocks from (16, 16) at angle, where
        // distance is 96 plus m_188503_(160). With angle 0 and distance 96 the target is X 112, Z
        // 16; the int casts truncate toward zero, so -95.7 becomes -95.
        for (int i = 0; i < 500; i++) {
            double angle = binary.f_46441_.m_188500_() * Math.PI * 2;
            int distance = 96 + binary.f_46441_.m_188503_(160);
            
            int targetX = portalPos.m_123341_() + (int)(Math.cos(angle) * distance);
            int targetZ = portalPos.m_123343_() + (int)(Math.sin(angle) * distance);
            
            // Ensure it's empty but ABOVE the floor
            BlockPos checkPos = new BlockPos(targetX, 2, targetZ);
            // A spot is taken only when both the target block and the block directly above it pass
            // the m_60795_ check.
            if (binary.m_8055_(checkPos).m_60795_() && binary.m_8055_(checkPos.m_7494_()).m_60795_()) {
                finalSpawn = checkPos;
                break;
            }
        }

        // If all 500 tries fail, the player lands 128 blocks along +X from the portal point, at X
        // 144, Y 2, Z 16, without that spot being checked.
        if (finalSpawn == null) {
            finalSpawn = new BlockPos(portalPos.m_123341_() + 128, 2, portalPos.m_123343_());
        }

        // The 0.5 offsets put the player in the middle of the block in X and Z.
        player.m_8999_(binary, finalSpawn.m_123341_() + 0.5, finalSpawn.m_123342_(), finalSpawn.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
        
        // Play the arrival sound
        player.m_6330_(ModSounds.PIXEL_START.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
        
        // Visual effect at destination
        binary.m_8767_(ModParticles.BINARY.get(), finalSpawn.m_123341_() + 0.5, finalSpawn.m_123342_() + 1, finalSpawn.m_123343_() + 0.5, 
                150, 1.5, 1.0, 1.5, 0.02);
    }

    public static void handle(ComputerPasswordPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Without a sender the queued work does nothing; the packet is still marked handled
            // below.
            if (player != null) {
                // The comparison ignores case, so "Portal" and "PORTAL" grant access too.
                if (msg.password.equalsIgnoreCase("portal")) {
                    player.m_5661_(Component.m_237113_("ACCESS GRANTED").m_130940_(ChatFormatting.GREEN), false);
                    
                    // Queue the teleport as a server tick task stamped 60 ticks ahead
                    player.f_8924_.m_6937_(new TickTask(
                        player.f_8924_.m_129921_() + 60,
                        () -> teleportToBinary(player)
                    ));
                } else {
                    player.m_5661_(Component.m_237113_("ACCESS DENIED").m_130940_(ChatFormatting.RED), false);
                }
            }
        });
        context.setPacketHandled(true);
    }
}
