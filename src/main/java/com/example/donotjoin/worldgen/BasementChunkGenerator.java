/*
 * Chunk generator that makes no terrain of its own: each chunk's content comes only from
 * BASEMENT_FEATURE, which is placed once per chunk during the feature step. Noise filling leaves
 * the chunk empty and only runs Heightmap.m_64256_ for the two worldgen heightmap types, while
 * carving, surface building and mob spawning do nothing. Height queries get fixed answers: 256
 * from 0, and a height of 64 at every column. The codec stores just the biome source, so the
 * generator is rebuilt from that single field.
 */
package com.example.donotjoin.worldgen;

import com.example.donotjoin.worldgen.feature.ModFeatures;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.EnumSet;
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

public class BasementChunkGenerator extends ChunkGenerator {

    /**
     * Reads and writes only the biome_source field, using m_62218_ as the getter and the
     * one-argument constructor to rebuild.
     */
    public static final Codec<BasementChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    BiomeSource.f_47888_.fieldOf("biome_source").forGetter(BasementChunkGenerator::m_62218_)
            ).apply(instance, BasementChunkGenerator::new)
    );

    public BasementChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    /**
     * Returns the biome source the super constructor stored, which the codec getter depends on to
     * write it back.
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
        return CompletableFuture.supplyAsync(() -> {
            Heightmap.m_64256_(chunk, EnumSet.of(Heightmap.Types.WORLD_SURFACE_WG, Heightmap.Types.OCEAN_FLOOR_WG));
            return chunk;
        }, executor);
    }

    @Override
    public void m_213679_(WorldGenRegion level, long seed, RandomState randomState, BiomeManager biomeManager,
            StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving stage) {
        // No carvers
    }

    @Override
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        // Places the feature with an empty configuration at the chunk's m_45615_ position, using
        // the level's m_213780_ random source and passing this generator along.
        ModFeatures.BASEMENT_FEATURE.get().m_225028_(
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

    /**
     * The same 64 for every x, z and heightmap type, since no terrain exists to measure.
     */
    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
        return 64;
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        // An empty block-state array, so every column query finds no blocks.
        return new NoiseColumn(64, new net.minecraft.world.level.block.state.BlockState[0]);
    }

    @Override
    public void m_213600_(List<String> info, RandomState randomState, BlockPos pos) {
    }
}
