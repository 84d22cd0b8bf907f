// Stand-in for Minecraft (not served here): the respawn anchor with its charges (0-4); it works only where its dimension type lets it.
package net.minecraft.world.level.block;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class RespawnAnchorBlock extends Block {
    public static final IntegerProperty f_55833_ = IntegerProperty.m_61631_("charges", 0, 4);

    public RespawnAnchorBlock(BlockBehaviour.Properties properties) { super(properties, f_55833_); }

    // The level's dimension type (data/<ns>/dimension/<path>.json "type") says "respawn_anchor_works": true.
    public static boolean m_55850_(Level level) {
        // No matching data file gives false; Minecraft levels always have a dimension type.
        JsonObject dim = MinecraftServer.dataFiles("dimension").get(level.m_46472_().m_135782_());
        JsonObject type = dim == null ? null : MinecraftServer.dataFiles("dimension_type").get(new ResourceLocation(dim.get("type").getAsString()));
        return type != null && type.has("respawn_anchor_works") && type.get("respawn_anchor_works").getAsBoolean();
    }
}
