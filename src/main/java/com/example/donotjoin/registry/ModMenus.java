/*
 * Registers the computer menu type so ComputerMenu can be opened on the server and rebuilt on the
 * client.
 */
package com.example.donotjoin.registry;

import com.example.donotjoin.menu.ComputerMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "do_not_join");

    /**
     * The factory receives the window id, the player inventory and the extra buffer sent when the
     * menu opens. The buffer is ignored, so the client builds its menu from the id and inventory
     * alone.
     */
    public static final RegistryObject<MenuType<ComputerMenu>> COMPUTER = MENUS.register("computer",
        () -> IForgeMenuType.create((windowId, inv, data) -> new ComputerMenu(windowId, inv)));

    /**
     * Must be given the mod event bus, or the menu type is never created.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
