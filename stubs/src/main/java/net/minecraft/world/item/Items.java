// Stand-in for Minecraft (not served here): the vanilla items used (air, oak boat).
package net.minecraft.world.item;

public class Items {
    public static final Item f_41852_ = new Item(new Item.Properties());
    public static final Item f_42453_ = new Item(new Item.Properties());
}
