// Stand-in for Minecraft (not served here): a stack of an item with count, tag and custom hover name.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);
    private final Item item;
    private int count;
    private Component hoverName;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? Items.f_41852_ : item.m_5456_(); this.count = count; }

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public boolean m_41619_() { return this == f_41583_ || item == Items.f_41852_ || count <= 0; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public ItemStack m_41714_(Component name) { hoverName = name; return this; }
    /**
     * With no name set, this gives the item's id text, not its translated name as in Minecraft.
     */
    public Component m_41786_() { return hoverName != null ? hoverName : Component.m_237113_(String.valueOf(item)); }
    public InteractionResult m_41661_(UseOnContext context) { return item.m_6225_(context); }
    public String toString() { return m_41613_() + " " + item; }
}
