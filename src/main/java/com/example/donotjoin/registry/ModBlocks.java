/*
 * Declares the mod's blocks through one Forge deferred register tied to the mod id "do_not_join",
 * and keeps each result in a field as a lazy handle. Plain blocks are built from property chains,
 * some copied from vanilla blocks. Portal entries pass a dimension key into DimensionPortalBlock,
 * and a few entries use the no-argument constructors of custom block classes. Nothing is built
 * when the class loads. The suppliers run only after BLOCKS is attached to the mod event bus and
 * the block registry event fires, so a get() on any field before then fails.
 */
package com.example.donotjoin.registry;

import com.example.donotjoin.block.ComputerBlock;
import com.example.donotjoin.block.DimensionPortalBlock;
import com.example.donotjoin.block.LaundryMachineBlock;
import com.example.donotjoin.block.OriginalPortalBlock;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SandBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Fields are queued on BLOCKS in source order, and each name string becomes an id in the mod
 * namespace, for example "pink_sand" becomes do_not_join:pink_sand. Block-state, model and loot
 * files are matched by these ids, not by the field names. Renaming a string therefore orphans
 * those files and changes what existing worlds have saved. The portal suppliers read their
 * ModDimensions field only when the supplier runs, not when this class initialises.
 */
public class ModBlocks {
    /**
     * BLOCKS owns every entry below, and a block not registered through it is never created. The
     * register rejects a name passed to it twice, so each string must be unique within this class.
     * Forge calls each supplier once and the registry keeps the exact instance returned, so every
     * supplier must construct a new block rather than hand back a shared one. That is also why
     * custom blocks are given as constructor references instead of prebuilt objects.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "do_not_join");

    // Luxury block
    public static final RegistryObject<Block> LUXURY_BLOCK = BLOCKS.register("luxury_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283931_)
                    .m_60913_(1.5f, 6.0f)
                    .m_60918_(SoundType.f_56745_)));

    // Soft block
    public static final RegistryObject<Block> SOFT_BLOCK = BLOCKS.register("soft_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283765_)
                    .m_60978_(0.5f)
                    .m_60918_(SoundType.f_56745_)));

    // Comfort block
    public static final RegistryObject<Block> COMFORT_BLOCK = BLOCKS.register("comfort_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283772_)
                    .m_60978_(0.8f)
                    .m_60918_(SoundType.f_56745_)));

    // Pink sand - falling block based on sand
    public static final RegistryObject<Block> PINK_SAND = BLOCKS.register("pink_sand",
            () -> new SandBlock(0xF28DB5, BlockBehaviour.Properties.m_60926_(Blocks.f_49992_)
                    .m_284180_(MapColor.f_283765_)
                    .m_60918_(SoundType.f_56746_)));

    // Portal block
    public static final RegistryObject<Block> PORTAL_BLOCK = BLOCKS.register("portal_block",
            () -> new DimensionPortalBlock(Level.f_46428_));

    // Entamaphobia Portal - Links to The Entamaphobia dimension
    public static final RegistryObject<Block> ENTAMAPHOBIA_PORTAL = BLOCKS.register("entamaphobia_portal",
            () -> new DimensionPortalBlock(ModDimensions.ENTAMAPHOBIA));

    // Megalophobia Portal - Links to The Megalophobia dimension
    public static final RegistryObject<Block> MEGALOPHOBIA_PORTAL = BLOCKS.register("megalophobia_portal",
            () -> new DimensionPortalBlock(ModDimensions.MEGALOPHOBIA));

    // Sand castle
    public static final RegistryObject<Block> SAND_CASTLE = BLOCKS.register("sand_castle",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_49992_)
                    .m_60978_(0.4f)
                    .m_60918_(SoundType.f_56746_)
                    .m_60955_()));

    // Binary block
    public static final RegistryObject<Block> BINARY_BLOCK = BLOCKS.register("binary_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50752_)
                    .m_60913_(-1.0f, 3600000.0f) // Unbreakable (like bedrock)
                    .m_222994_() // noLootTable
                    .m_60953_((state) -> 1))); // lightLevel 1

    // Computer block
    public static final RegistryObject<Block> COMPUTER = BLOCKS.register("computer",
            ComputerBlock::new);

    // Original Portal
    public static final RegistryObject<Block> ORIGINAL_PORTAL = BLOCKS.register("original_portal",
            OriginalPortalBlock::new);

    // City Portal - Portal to City dimension
    public static final RegistryObject<Block> CITY_PORTAL = BLOCKS.register("city_portal",
            () -> new DimensionPortalBlock(ModDimensions.CITY));

    // The Copy Portal - Portal to The Copy dimension
    public static final RegistryObject<Block> COPY_PORTAL = BLOCKS.register("copy_portal",
            () -> new DimensionPortalBlock(ModDimensions.THE_COPY));

    // Family House Portal - Portal to Family House dimension
    public static final RegistryObject<Block> FAMILY_HOUSE_PORTAL = BLOCKS.register("family_house_portal",
            () -> new DimensionPortalBlock(ModDimensions.FAMILY_HOUSE));

    // Basement Portal - Portal to Basement dimension
    public static final RegistryObject<Block> BASEMENT_PORTAL = BLOCKS.register("basement_portal",
            () -> new DimensionPortalBlock(ModDimensions.BASEMENT));

    // Sewers Portal - Portal to The Sewers dimension
    public static final RegistryObject<Block> SEWERS_PORTAL = BLOCKS.register("sewers_portal",
            () -> new DimensionPortalBlock(ModDimensions.THE_SEWERS));

    // Prison Portal - Portal to Prison dimension
    public static final RegistryObject<Block> PRISON_PORTAL = BLOCKS.register("prison_portal",
            () -> new DimensionPortalBlock(ModDimensions.PRISON));

    // Pumpkin Patch Portal - Portal to Pumpkin Patch dimension
    public static final RegistryObject<Block> PUMPKIN_PATCH_PORTAL = BLOCKS.register("pumpkin_patch_portal",
            () -> new DimensionPortalBlock(ModDimensions.PUMPKIN_PATCH));

    // Former Grasslands Portal - Portal to Former Grasslands dimension
    public static final RegistryObject<Block> FORMER_GRASSLANDS_PORTAL = BLOCKS.register("former_grasslands_portal",
            () -> new DimensionPortalBlock(ModDimensions.FORMER_GRASSLANDS));

    // Facility Portal - Portal to The Facility dimension
    public static final RegistryObject<Block> FACILITY_PORTAL = BLOCKS.register("facility_portal",
            () -> new DimensionPortalBlock(ModDimensions.FACILITY));

    // Party Palace Portal - Portal to Party Palace dimension
    public static final RegistryObject<Block> PARTY_PALACE_PORTAL = BLOCKS.register("party_palace_portal",
            () -> new DimensionPortalBlock(ModDimensions.PARTY_PALACE));

    // Shack Portal - Portal to The Shack dimension
    public static final RegistryObject<Block> SHACK_PORTAL = BLOCKS.register("shack_portal",
            () -> new DimensionPortalBlock(ModDimensions.THE_SHACK));

    // Null block - unbreakable, no drops
    public static final RegistryObject<Block> NULL_BLOCK = BLOCKS.register("null_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50752_)
                    .m_60913_(-1.0f, 3600000.0f) // Unbreakable
                    .m_222994_() // noLootTable
                    .m_60953_((state) -> 1))); // lightLevel 1

    // Server blocks
    public static final RegistryObject<Block> SERVER_BLOCK = BLOCKS.register("server_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60978_(5.0f)
                    .m_60999_()));

    /**
     * This entry has the same properties as SERVER_BLOCK but its own id "server_block2", so the
     * two are separate blocks with separate models and drops. The unbreakable binary, null and
     * hell blocks follow the same pattern: their property chains match, but each id is distinct.
     * Merging such entries would change the id that worlds store for every placed block.
     */
    public static final RegistryObject<Block> SERVER_BLOCK2 = BLOCKS.register("server_block2",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60978_(5.0f)
                    .m_60999_()));

    // Laundry machine
    public static final RegistryObject<Block> LAUNDRY_MACHINE = BLOCKS.register("laundry_machine",
            LaundryMachineBlock::new);

    // Hell block
    public static final RegistryObject<Block> HELL_BLOCK = BLOCKS.register("hell_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50752_)
                    .m_60913_(-1.0f, 3600000.0f) // Unbreakable (like bedrock)
                    .m_222994_() // noLootTable
                    .m_60953_((state) -> 1))); // lightLevel 1

    // Wires
    public static final RegistryObject<Block> WIRES = BLOCKS.register("wires",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50351_)
                    .m_60955_()
                    .m_60978_(0.2f)));

}
