// Stand-in for Minecraft (not served here): a player's command source; feedback goes to the player's chat as system messages.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) { this.player = player; }

    public ServerPlayer m_81375_() { return player; }

    /**
     * broadcastToOps is ignored here; Minecraft also tells operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { player.m_213846_(message.get()); }

    public void m_81352_(Component message) {
        player.m_213846_(Component.m_237119_().m_7220_(message).m_130940_(ChatFormatting.RED));
    }
}
