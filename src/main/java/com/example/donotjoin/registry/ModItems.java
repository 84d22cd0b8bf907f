/*
 * Declares the mod's items on a Forge deferred item register: one plain item, a BlockItem for each
 * block taken from ModBlocks, and spawn eggs tied to entity types from ModEntities. Each field
 * holds a RegistryObject, a handle that stays empty until ITEMS is attached to the mod event bus
 * and the item registry event fires; after that, get() returns the built item. The suppliers
 * passed to register are stored, not run, so loading this class touches no block, entity or item.
 */
package com.example.donotjoin.registry;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static registration handles that other classes read items through. Calling get() on
 * one of them before registration has run fails instead of returning null.
 */
public class ModItems {

    /**
     * Every name below becomes an id under the do_not_join namespace, so paper turns into
     * do_not_join:paper. Names must be unique within this register and use only lowercase
     * resource-path characters, or registration throws.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "do_not_join");

    /**
     * A plain Item with default properties, so it has no block to place and stacks to the vanilla
     * default of 64.
     */
    public static final RegistryObject<Item> PAPER = ITEMS.register("paper",
            () -> new Item(new Item.Properties()));
    
    // Sand Castle block item
    public static final RegistryObject<Item> SAND_CASTLE = ITEMS.register("sand_castle",
            () -> new BlockItem(ModBlocks.SAND_CASTLE.get(), new Item.Properties()));
    
    /**
     * ModBlocks.LUXURY_BLOCK.get() sits inside the supplier so it runs only when items are built.
     * Forge registers blocks before items, so the block exists by then; calling get() during field
     * initialisation would fail because the block is not registered yet.
     */
    public static final RegistryObject<Item> LUXURY_BLOCK = ITEMS.register("luxury_block", 
            () -> new BlockItem(ModBlocks.LUXURY_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> SOFT_BLOCK = ITEMS.register("soft_block", 
            () -> new BlockItem(ModBlocks.SOFT_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> COMFORT_BLOCK = ITEMS.register("comfort_block", 
            () -> new BlockItem(ModBlocks.COMFORT_BLOCK.get(), new Item.Properties()));
    /**
     * Each BlockItem links an inventory item to one block, and placing the item puts that block in
     * the world. A block with no such entry can exist in the world but cannot be held in an
     * inventory.
     */
    public static final RegistryObject<Item> PINK_SAND = ITEMS.register("pink_sand", 
            () -> new BlockItem(ModBlocks.PINK_SAND.get(), new Item.Properties()));
    
    // === PORTAL SYSTEM BLOCKS ===
    
    public static final RegistryObject<Item> ENTAMAPHOBIA_PORTAL = ITEMS.register("entamaphobia_portal", 
            () -> new BlockItem(ModBlocks.ENTAMAPHOBIA_PORTAL.get(), new Item.Properties()));
    /**
     * Portal blocks get items the same way, so they can be placed by hand like any other block.
     * The BlockItem only places the block and adds no behaviour of its own.
     */
    public static final RegistryObject<Item> MEGALOPHOBIA_PORTAL = ITEMS.register("megalophobia_portal", 
            () -> new BlockItem(ModBlocks.MEGALOPHOBIA_PORTAL.get(), new Item.Properties()));
    
    public static final RegistryObject<Item> BINARY_BLOCK = ITEMS.register("binary_block", 
            () -> new BlockItem(ModBlocks.BINARY_BLOCK.get(), new Item.Properties()));
    /**
     * The id computer is also used in ModMenus, but items and menu types live in separate
     * registries, so the same path does not clash.
     */
    public static final RegistryObject<Item> COMPUTER = ITEMS.register("computer", 
            () -> new BlockItem(ModBlocks.COMPUTER.get(), new Item.Properties()));
    
    // Original Portal
    public static final RegistryObject<Item> ORIGINAL_PORTAL_ITEM = ITEMS.register("original_portal", 
            () -> new BlockItem(ModBlocks.ORIGINAL_PORTAL.get(), new Item.Properties()));
    
    // Destination Portals
    public static final RegistryObject<Item> CITY_PORTAL = ITEMS.register("city_portal", 
            () -> new BlockItem(ModBlocks.CITY_PORTAL.get(), new Item.Properties()));
    public static final RegistryObject<Item> FAMILY_HOUSE_PORTAL = ITEMS.register("family_house_portal", 
            () -> new BlockItem(ModBlocks.FAMILY_HOUSE_PORTAL.get(), new Item.Properties()));
    public static final RegistryObject<Item> BASEMENT_PORTAL = ITEMS.register("basement_portal", 
            () -> new BlockItem(ModBlocks.BASEMENT_PORTAL.get(), new Item.Properties()));
    
    /**
     * The field name carries an _ITEM suffix while the id is portal_block. Saves and commands
     * refer to the id string, so renaming the field is harmless, but changing the string loses
     * items already stored in worlds.
     */
    public static final RegistryObject<Item> PORTAL_BLOCK_ITEM = ITEMS.register("portal_block", 
            () -> new BlockItem(ModBlocks.PORTAL_BLOCK.get(), new Item.Properties()));
    
    public static final RegistryObject<Item> COPY_PORTAL_ITEM = ITEMS.register("copy_portal", 
            () -> new BlockItem(ModBlocks.COPY_PORTAL.get(), new Item.Properties()));
    public static final RegistryObject<Item> SEWERS_PORTAL_ITEM = ITEMS.register("sewers_portal", 
            () -> new BlockItem(ModBlocks.SEWERS_PORTAL.get(), new Item.Properties()));
    public static final RegistryObject<Item> PRISON_PORTAL_ITEM = ITEMS.register("prison_portal", 
            () -> new BlockItem(ModBlocks.PRISON_PORTAL.get(), new Item.Properties()));
    public static final RegistryObject<Item> PUMPKIN_PATCH_PORTAL_ITEM = ITEMS.register("pumpkin_patch_portal", 
            () -> new BlockItem(ModBlocks.PUMPKIN_PATCH_PORTAL.get(), new Item.Properties()));
    public static final RegistryObject<Item> FORMER_GRASSLANDS_PORTAL_ITEM = ITEMS.register("former_grasslands_portal", 
            () -> new BlockItem(ModBlocks.FORMER_GRASSLANDS_PORTAL.get(), new Item.Properties()));
    public static final RegistryObject<Item> FACILITY_PORTAL_ITEM = ITEMS.register("facility_portal", 
            () -> new BlockItem(ModBlocks.FACILITY_PORTAL.get(), new Item.Properties()));
    public static final RegistryObject<Item> PARTY_PALACE_PORTAL_ITEM = ITEMS.register("party_palace_portal", 
            () -> new BlockItem(ModBlocks.PARTY_PALACE_PORTAL.get(), new Item.Properties()));
    public static final RegistryObject<Item> SHACK_PORTAL_ITEM = ITEMS.register("shack_portal", 
            () -> new BlockItem(ModBlocks.SHACK_PORTAL.get(), new Item.Properties()));
    
    public static final RegistryObject<Item> NULL_BLOCK = ITEMS.register("null_block", 
            () -> new BlockItem(ModBlocks.NULL_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> SERVER_BLOCK = ITEMS.register("server_block", 
            () -> new BlockItem(ModBlocks.SERVER_BLOCK.get(), new Item.Properties()));
    /**
     * server_block2 is its own id backed by its own block, ModBlocks.SERVER_BLOCK2, not a state of
     * SERVER_BLOCK.
     */
    public static final RegistryObject<Item> SERVER_BLOCK2 = ITEMS.register("server_block2", 
            () -> new BlockItem(ModBlocks.SERVER_BLOCK2.get(), new Item.Properties()));
    public static final RegistryObject<Item> LAUNDRY_MACHINE = ITEMS.register("laundry_machine", 
            () -> new BlockItem(ModBlocks.LAUNDRY_MACHINE.get(), new Item.Properties()));
    public static final RegistryObject<Item> HELL_BLOCK = ITEMS.register("hell_block", 
            () -> new BlockItem(ModBlocks.HELL_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> WIRES = ITEMS.register("wires", 
            () -> new BlockItem(ModBlocks.WIRES.get(), new Item.Properties()));
    
    // === SPAWN EGGS ===
    public static final RegistryObject<Item> CLAUSTROPHOBIA_SPAWN_EGG = ITEMS.register("claustrophobia_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.CLAUSTROPHOBIA, 0x1A1A1A, 0x7A7A7A, new Item.Properties()));
    /**
     * ModEntities.NOT_SEEN is passed as the RegistryObject itself, not its get() result.
     * ForgeSpawnEggItem takes a supplier and looks up the entity type later, since entity types
     * may not be registered yet when this item is built.
     */
    public static final RegistryObject<Item> NOT_SEEN_SPAWN_EGG = ITEMS.register("not_seen_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.NOT_SEEN, 0x000000, 0x444444, new Item.Properties()));
    /**
     * The two ints are the egg's background and highlight colours, read as 0xRRGGBB. A short
     * literal has zero high digits, so 0xFF66 gives red 0x00, green 0xFF and blue 0x66.
     */
    public static final RegistryObject<Item> THE_BINARY_SPAWN_EGG = ITEMS.register("the_binary_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.THE_BINARY, 0xFF66, 0x000000, new Item.Properties()));
    public static final RegistryObject<Item> UNKNOWN_PHASE2_SPAWN_EGG = ITEMS.register("unknown_phase2_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.UNKNOWN_PHASE2, 0x111111, 0xFF4DFF, new Item.Properties()));
    public static final RegistryObject<Item> DONT_LOOK_SPAWN_EGG = ITEMS.register("dont_look_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.DONT_LOOK, 0x111111, 0xAA0000, new Item.Properties()));
    public static final RegistryObject<Item> US_SPAWN_EGG = ITEMS.register("us_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.US, 0x222222, 0xFFFFFF, new Item.Properties()));
    public static final RegistryObject<Item> UNKNOWN_SPAWN_EGG = ITEMS.register("unknown_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.UNKNOWN, 0x111111, 0x777777, new Item.Properties()));
    public static final RegistryObject<Item> PLAYER79_SPAWN_EGG = ITEMS.register("player79_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.PLAYER79, 0x000000, 0xFFFFFF, new Item.Properties()));
    public static final RegistryObject<Item> SYSTEM_SPAWN_EGG = ITEMS.register("system_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.SYSTEM, 0x050505, 0xAA0000, new Item.Properties()));
    public static final RegistryObject<Item> FORGOTTEN_SPAWN_EGG = ITEMS.register("forgotten_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.FORGOTTEN, 0x1A1A1A, 0x444444, new Item.Properties()));
    public static final RegistryObject<Item> IRIS_SPAWN_EGG = ITEMS.register("iris_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.IRIS, 0x220022, 0xFF00FF, new Item.Properties()));
    /**
     * 0x3300 likewise reads as 0x003300, a dark green base under the bright green 0x00FF00
     * highlight.
     */
    public static final RegistryObject<Item> BUG_SPAWN_EGG = ITEMS.register("bug_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.BUG, 0x3300, 0x00FF00, new Item.Properties()));
    public static final RegistryObject<Item> OUTCAST_SPAWN_EGG = ITEMS.register("outcast_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.OUTCAST, 0x333333, 0xBBBBBB, new Item.Properties()));
    public static final RegistryObject<Item> THE_SPLIT_SPAWN_EGG = ITEMS.register("the_split_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.THE_SPLIT, 0x550000, 0xDD0000, new Item.Properties()));
    public static final RegistryObject<Item> THE_TEMPLATE_SPAWN_EGG = ITEMS.register("the_template_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.THE_TEMPLATE, 0x222222, 0xFFFFFF, new Item.Properties()));
    public static final RegistryObject<Item> THE_DANGLER_SPAWN_EGG = ITEMS.register("the_dangler_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.THE_DANGLER, 0x111111, 0x880000, new Item.Properties()));
    public static final RegistryObject<Item> OLD_SPAWN_EGG = ITEMS.register("old_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.OLD, 0x050505, 0x222222, new Item.Properties()));
    public static final RegistryObject<Item> THEY_SEE_SPAWN_EGG = ITEMS.register("they_see_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.THEY_SEE, 0x111111, 0xFFFFFF, new Item.Properties()));

}
