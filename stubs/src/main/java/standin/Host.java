// Stand-in for the Minecraft host (not served here): the integrated game: mod, server, player "Dev", client and the tick loop.
package standin;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.network.simple.SimpleChannel;

public final class Host {
    public static final String PLAYER_NAME = "Dev";
    public static MinecraftServer server;
    public static Minecraft client;
    public static ServerPlayer player;
    public static Commands commands;
    public static final List<String> received = new ArrayList<>();

    private Host() {}

    // Loads the mod (once per JVM) and starts a fresh server with the player logged in.
    public static synchronized void boot() {
        Loader.load();
        newServer();
    }

    public static synchronized void newServer() {
        received.clear();
        server = new MinecraftServer();
        commands = new Commands();
        player = server.login(PLAYER_NAME);
        client = Minecraft.m_91087_();
    }

    /**
     * Server and client run in turn on this one thread, while Minecraft runs the integrated server
     * on its own thread.
     */
    public static void tick(int n) {
        for (int i = 0; i < n; i++) {
            SimpleChannel.flushToServer();
            server.runTick();
            SimpleChannel.flushToClient();
            client.runTick();
            client.renderFrame();
        }
    }

    // A command typed by the player, without the leading '/'; the command's result (0 when it failed).
    public static int command(String line) { return commands.perform(new CommandSourceStack(player), line); }

    // A chat line typed by the player: ServerChatEvent, then (unless canceled) shown as chat.
    public static void chat(String text) {
        Component message = Component.m_237113_(text);
        if (MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, message))) return;
        client.f_91065_.receive("chat", Component.m_237113_("<" + PLAYER_NAME + "> " + text));
    }
}
