/*
 * A menu opened under the COMPUTER menu type that adds no slots. It stays valid for any player,
 * and shift-click transfer returns the empty stack, so nothing moves.
 */
package com.example.donotjoin.menu;

import com.example.donotjoin.registry.ModMenus;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class ComputerMenu extends AbstractContainerMenu {

    public ComputerMenu(int id, Inventory inv) {
        super(ModMenus.COMPUTER.get(), id);
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }
}
