// Stand-in for Minecraft (not served here): a placeable piece of world generation with its settings codec.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/**
 * Unlike Minecraft, m_225028_ places without first checking that the level may write at origin.
 */
public abstract class Feature<FC extends FeatureConfiguration> {
    private final Codec<FC> configCodec;

    public Feature(Codec<FC> configCodec) { this.configCodec = configCodec; }

    public Codec<FC> configCodec() { return configCodec; }

    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);

    public boolean m_225028_(FC config, WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        return m_142674_(new FeaturePlaceContext<>(level, generator, random, origin, config));
    }
}
