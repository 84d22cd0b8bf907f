// Stand-in for Minecraft (not served here): the block tags the mod checks (logs, leaves), members by vanilla id.
package net.minecraft.tags;

import java.util.function.Predicate;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    private BlockTags() {}

    /**
     * Members are picked by id suffix here; Minecraft loads tag members from data packs.
     */
    public static final TagKey<Block> f_13106_ = tag("logs", id -> id.m_135815_().endsWith("_log") || id.m_135815_().endsWith("_wood")
            || id.m_135815_().endsWith("_stem") || id.m_135815_().endsWith("_hyphae"));
    public static final TagKey<Block> f_13035_ = tag("leaves", id -> id.m_135815_().endsWith("_leaves"));

    private static TagKey<Block> tag(String name, Predicate<ResourceLocation> members) {
        return new TagKey<>(ResourceKey.m_135788_(new ResourceLocation("minecraft", "block")), new ResourceLocation("minecraft", name),
                id -> "minecraft".equals(id.m_135827_()) && members.test(id));
    }
}
