// Stand-in for Minecraft (not served here): a player's main inventory slots.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final Player f_35978_;

    public Inventory(Player player) { this.f_35978_ = player; }

    /**
     * Slots past 35 give the empty stack here; Minecraft maps them to armor and offhand.
     */
    public ItemStack m_8020_(int slot) { return slot >= 0 && slot < f_35974_.size() ? f_35974_.get(slot) : ItemStack.f_41583_; }
    public void m_6211_() { Collections.fill(f_35974_, ItemStack.f_41583_); }
}
