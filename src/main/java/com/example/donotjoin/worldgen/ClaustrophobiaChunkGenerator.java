/*
 * Chunk generator whose only content is CLAUSTROPHOBIA_FEATURE, placed once per chunk during the
 * feature step. Noise filling returns the chunk untouched in an already-completed future, without
 * running any heightmap step, and the carving, surface and spawning hooks do nothing. Height
 * queries get fixed values: a height of 256 starting at 0, a sea level of 0, and 64 for any
 * column. The codec holds only the biome source.
 */
package com.example.donotjoin.worldgen;

import com.example.donotjoin.worldgen.feature.ModFeatures;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class ClaustrophobiaChunkGenerator extends ChunkGenerator {

    /**
     * Round-trips a single biome_source field, through m_62218_ when writing and the constructor
     * when reading.
     */
    public static final Codec<ClaustrophobiaChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    BiomeSource.f_47888_.fieldOf("biome_source").forGetter(ClaustrophobiaChunkGenerator::m_62218_)
            ).apply(instance, ClaustrophobiaChunkGenerator::new)
    );

    public ClaustrophobiaChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    /**
     * Returns the f_62137_ set by the super constructor; the codec getter reads it.
     */
    @Override
    public BiomeSource m_62218_() {
        return this.f_62137_;
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender,
            RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {
        // Empty chunk - no base terrain
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public void m_213679_(WorldGenRegion level, long seed, RandomState randomState, BiomeManager biomeManager,
            StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving stage) {
        // No carvers
    }

    @Override
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        // Placed at the chunk's m_45615_ position with the level's m_213780_ random and an empty
        // configuration.
        ModFeatures.CLAUSTROPHOBIA_FEATURE.get().m_225028_(
                NoneFeatureConfiguration.f_67816_,
                level,
                this,
                level.m_213780_(),
                chunk.m_7697_().m_45615_()
        );
    }

    @Override
    public void m_214194_(WorldGenRegion level, StructureManager structureManager,
            RandomState randomState, ChunkAccess chunk) {
        // No surface building
    }

    @Override
    public void m_6929_(WorldGenRegion level) {
        // No mob spawning
    }

    @Override
    public int m_6331_() {
        return 256;
    }

    @Override
    public int m_6337_() {
        return 0;
    }

    @Override
    public int m_142062_() {
        return 0;
    }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
        // Constant for every x, z and heightmap type.
        return 64;
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        // No block states, so a column query finds nothing.
        return new NoiseColumn(64, new net.minecraft.world.level.block.state.BlockState[0]);
    }

    @Override
    public void m_213600_(List<String> info, RandomState randomState, BlockPos pos) {
    }
}
