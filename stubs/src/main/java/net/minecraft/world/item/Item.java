// Stand-in for Minecraft (not served here): items with their properties and a use-on-block hook.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    /**
     * Properties are ignored here, so no stack size or durability is set, unlike in Minecraft.
     */
    public Item(Properties properties) {}

    public Item m_5456_() { return this; }
    public ItemStack m_7968_() { return new ItemStack(this); }
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    public String toString() {
        net.minecraft.resources.ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(this);
        return id != null ? id.toString() : "item";
    }

    public static class Properties {}
}
