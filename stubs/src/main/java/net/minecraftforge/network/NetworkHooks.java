// Stand-in for Forge (not served here): opens a menu on the server and its matching screen on the player's client.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import standin.Host;

public final class NetworkHooks {
    private static int windowId;

    private NetworkHooks() {}

    /**
     * Unlike Forge, the menu never becomes the player's open menu, and only Host.player's client
     * opens a screen.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider) {
        windowId = windowId % 100 + 1;
        int id = windowId;
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null || player != Host.player) return;
        Minecraft client = Minecraft.m_91087_();
        client.execute(() -> {
            if (client.f_91074_ == null) return;
            AbstractContainerMenu clientMenu = menu.m_6772_().create(id, client.f_91074_.m_150109_(), new FriendlyByteBuf(Unpooled.buffer()));
            MenuScreens.open(clientMenu, provider.m_5446_());
        });
    }
}
