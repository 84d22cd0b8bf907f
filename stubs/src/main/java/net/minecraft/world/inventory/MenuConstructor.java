// Stand-in for Minecraft (not served here): makes a menu for a window id and player.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public interface MenuConstructor {
    AbstractContainerMenu m_7208_(int windowId, Inventory inventory, Player player);
}
