// Stand-in for Minecraft (not served here): the vanilla blocks the mod and the flat terrain use, registered under their ids.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = reg("air", new Block(Properties.m_284310_().air()));
    public static final Block f_50069_ = reg("stone", new Block(Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60913_(1.5F, 6.0F).m_60999_()));
    public static final Block f_50440_ = reg("grass_block", new Block(Properties.m_284310_().m_284180_(MapColor.f_283824_).m_60978_(0.6F).m_60918_(SoundType.f_56740_)));
    public static final Block f_50493_ = reg("dirt", new Block(Properties.m_284310_().m_284180_(MapColor.f_283762_).m_60978_(0.5F).m_60918_(SoundType.f_56739_)));
    /**
     * Cobblestone does not need the right tool for drops here, unlike Minecraft.
     */
    public static final Block f_50652_ = reg("cobblestone", new Block(Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60913_(2.0F, 6.0F)));
    public static final Block f_50752_ = reg("bedrock", new Block(Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60913_(-1.0F, 3600000.0F).m_222994_()));
    /**
     * Water and lava are plain blocks without a level property, unlike Minecraft's liquid blocks.
     */
    public static final Block f_49990_ = reg("water", new Block(Properties.m_284310_().m_284180_(MapColor.f_283864_).fluid("minecraft:water").m_60978_(100.0F).m_222994_()));
    public static final Block f_49991_ = reg("lava", new Block(Properties.m_284310_().m_284180_(MapColor.f_283913_).fluid("minecraft:lava").m_60978_(100.0F).m_60953_(s -> 15).m_222994_()));
    public static final Block f_49992_ = reg("sand", new Block(Properties.m_284310_().m_284180_(MapColor.f_283761_).m_60978_(0.5F).m_60918_(SoundType.f_56746_)));
    public static final Block f_50058_ = reg("glass", new Block(Properties.m_284310_().m_60978_(0.3F).m_60918_(SoundType.f_56744_).m_60955_()));
    public static final Block f_50075_ = reg("iron_block", new Block(Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(5.0F, 6.0F).m_60999_()));
    public static final Block f_50083_ = reg("fire", new Block(Properties.m_284310_().m_284180_(MapColor.f_283913_).m_60910_().m_60953_(s -> 15)));
    public static final Block f_50084_ = reg("soul_fire", new Block(Properties.m_284310_().m_60910_().m_60953_(s -> 10)));
    public static final Block f_50128_ = reg("cactus", new Block(Properties.m_284310_().m_284180_(MapColor.f_283824_).m_60978_(0.4F).m_60955_()));
    public static final Block f_50351_ = reg("tripwire", new Block(Properties.m_284310_().m_60910_()));
    public static final Block f_50450_ = reg("magma_block", new Block(Properties.m_284310_().m_284180_(MapColor.f_283913_).m_60978_(0.5F).m_60953_(s -> 3)));
    public static final Block f_50680_ = reg("bell", new Block(Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60978_(5.0F).m_60955_()));
    /**
     * The campfire always gives light 15 here; in Minecraft only a lit one does.
     */
    public static final Block f_50683_ = reg("campfire", new Block(Properties.m_284310_().m_60978_(2.0F).m_60955_().m_60953_(s -> 15)));
    /**
     * A plain block with no axis property, unlike Minecraft's logs.
     */
    public static final Block f_49999_ = reg("oak_log", new Block(Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_)));
    /**
     * No distance, persistent or waterlogged properties, which Minecraft's leaves have.
     */
    public static final Block f_50050_ = reg("oak_leaves", new Block(Properties.m_284310_().m_284180_(MapColor.f_283824_).m_60978_(0.2F).m_60955_()));
    public static final Block f_50066_ = reg("white_bed", new BedBlock(Properties.m_284310_().m_60978_(0.2F).m_60918_(SoundType.f_56745_).m_60955_()));
    public static final Block f_50724_ = reg("respawn_anchor", new RespawnAnchorBlock(Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60913_(50.0F, 1200.0F)));

    private static Block reg(String id, Block block) {
        Registry.of(ForgeRegistries.BLOCKS.getRegistryKey()).register(new ResourceLocation(id), block);
        return block;
    }
}
