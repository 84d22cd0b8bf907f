// Stand-in for Forge (not served here): menu types whose client factory also gets the extra data buffer.
package net.minecraftforge.common.extensions;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public interface IForgeMenuType<T extends AbstractContainerMenu> {
    interface Factory<T extends AbstractContainerMenu> { T create(int windowId, Inventory inventory, FriendlyByteBuf data); }

    static <T extends AbstractContainerMenu> MenuType<T> create(Factory<T> factory) { return new MenuType<>(factory); }

    T create(int windowId, Inventory inventory, FriendlyByteBuf data);
}
