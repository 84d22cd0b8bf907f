/*
 * Registers one creative-mode tab for the mod and fills it with the mod's items. The tab's title
 * is a literal string, and its icon is an OLD_SPAWN_EGG stack built on demand. Its contents come
 * from a callback that adds items one by one from ModItems, in blocks, items, spawn eggs, portals
 * and special blocks order. Every item is fetched through get() inside lambdas, so ModItems
 * entries must be registered before the icon or contents are built.
 */
package com.example.donotjoin.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    /**
     * The tab register uses the same "do_not_join" namespace as the other registers, so the tab's
     * id becomes do_not_join:do_not_join_tab.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "do_not_join");

    /**
     * The builder only stores the lambdas for the icon and the display items. Items are read when
     * the game builds the tab contents, not when this field is registered, which is why referring
     * to ModItems here is allowed before items exist.
     */
    public static final RegistryObject<CreativeModeTab> DONOTJOIN_TAB = TABS.register("do_not_join_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237113_("Do Not Join"))
                    .m_257737_(() -> new ItemStack(ModItems.OLD_SPAWN_EGG.get()))
                    .m_257501_((parameters, output) -> {
                        // Blocks
                        output.m_246326_(ModItems.PINK_SAND.get());
                        // The accept order sets the display order in the tab, so moving a line
                        // moves that item's slot. Vanilla throws an exception if the same item
                        // stack is added twice to one tab, so each item must appear only once in
                        // this callback.
                        output.m_246326_(ModItems.LUXURY_BLOCK.get());
                        output.m_246326_(ModItems.COMFORT_BLOCK.get());
                        output.m_246326_(ModItems.SOFT_BLOCK.get());
                        output.m_246326_(ModItems.SAND_CASTLE.get());
                        output.m_246326_(ModItems.SERVER_BLOCK.get());
                        output.m_246326_(ModItems.SERVER_BLOCK2.get());
                        output.m_246326_(ModItems.COMPUTER.get());
                        output.m_246326_(ModItems.LAUNDRY_MACHINE.get());
                        output.m_246326_(ModItems.WIRES.get());

                        // Items
                        output.m_246326_(ModItems.PAPER.get());

                        // Spawn Eggs
                        output.m_246326_(ModItems.UNKNOWN_PHASE2_SPAWN_EGG.get());
                        // The spawn eggs are split into two runs separated by a blank line, but
                        // both runs land in one continuous sequence in the tab. The blank line
                        // adds no separator.
                        output.m_246326_(ModItems.THE_BINARY_SPAWN_EGG.get());
                        output.m_246326_(ModItems.UNKNOWN_SPAWN_EGG.get());
                        output.m_246326_(ModItems.CLAUSTROPHOBIA_SPAWN_EGG.get());
                        output.m_246326_(ModItems.PLAYER79_SPAWN_EGG.get());
                        output.m_246326_(ModItems.SYSTEM_SPAWN_EGG.get());
                        output.m_246326_(ModItems.FORGOTTEN_SPAWN_EGG.get());

                        output.m_246326_(ModItems.IRIS_SPAWN_EGG.get());
                        output.m_246326_(ModItems.BUG_SPAWN_EGG.get());
                        output.m_246326_(ModItems.OUTCAST_SPAWN_EGG.get());
                        output.m_246326_(ModItems.THE_SPLIT_SPAWN_EGG.get());
                        output.m_246326_(ModItems.THE_TEMPLATE_SPAWN_EGG.get());
                        output.m_246326_(ModItems.THE_DANGLER_SPAWN_EGG.get());
                        output.m_246326_(ModItems.THEY_SEE_SPAWN_EGG.get());
                        // OLD_SPAWN_EGG is both the tab icon and an entry here. The icon does not
                        // add it to the contents, so removing this line would leave the icon item
                        // missing from the tab.
                        output.m_246326_(ModItems.OLD_SPAWN_EGG.get());
                        output.m_246326_(ModItems.NOT_SEEN_SPAWN_EGG.get());
                        output.m_246326_(ModItems.DONT_LOOK_SPAWN_EGG.get());
                        output.m_246326_(ModItems.US_SPAWN_EGG.get());

                        // Portal Items
                        output.m_246326_(ModItems.PORTAL_BLOCK_ITEM.get());
                        // Portal entries mix fields with and without an _ITEM suffix. Each line
                        // must name whichever ModItems field holds the item, because the block
                        // fields in ModBlocks cannot be passed here.
                        output.m_246326_(ModItems.ORIGINAL_PORTAL_ITEM.get());
                        output.m_246326_(ModItems.COPY_PORTAL_ITEM.get());
                        output.m_246326_(ModItems.SEWERS_PORTAL_ITEM.get());
                        // This refers to the ModItems field, not the ModBlocks block of the same
                        // name. Accepting it needs the item registry object.
                        output.m_246326_(ModItems.CITY_PORTAL.get());
                        output.m_246326_(ModItems.FAMILY_HOUSE_PORTAL.get());
                        output.m_246326_(ModItems.BASEMENT_PORTAL.get());
                        output.m_246326_(ModItems.PRISON_PORTAL_ITEM.get());
                        output.m_246326_(ModItems.PUMPKIN_PATCH_PORTAL_ITEM.get());
                        output.m_246326_(ModItems.FORMER_GRASSLANDS_PORTAL_ITEM.get());
                        output.m_246326_(ModItems.FACILITY_PORTAL_ITEM.get());
                        output.m_246326_(ModItems.PARTY_PALACE_PORTAL_ITEM.get());
                        output.m_246326_(ModItems.SHACK_PORTAL_ITEM.get());
                        // Like CITY_PORTAL above, these two names match ModBlocks fields but refer
                        // to the ModItems entries.
                        output.m_246326_(ModItems.MEGALOPHOBIA_PORTAL.get());
                        output.m_246326_(ModItems.ENTAMAPHOBIA_PORTAL.get());

                        // Special Blocks
                        output.m_246326_(ModItems.NULL_BLOCK.get());
                        // The special blocks close the list, so any item added after this line
                        // appears last in the tab.
                        output.m_246326_(ModItems.BINARY_BLOCK.get());
                        output.m_246326_(ModItems.HELL_BLOCK.get());

                    })
                    .m_257652_());
}
