/*
 * Chunk generator that creates chunks with no terrain: the fill step only updates two worldgen
 * heightmaps, carving, surface building and mob spawning do nothing, and the decoration step runs
 * ModFeatures.DARKNESS_FEATURE once per chunk from its corner. The biome source is the generator's
 * only state and the only field its codec stores. Height queries answer with fixed numbers that no
 * placed blocks back up.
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

/**
 * Void generator for the_darkness; chunks get content only from the darkness feature.
 */
public class DarknessChunkGenerator extends ChunkGenerator {

    /**
     * Only "biome_source" is serialised, read back through m_62218_, and the constructor rebuilds
     * the generator from that one field, so any new setting must be added to both the group and
     * the constructor.
     */
    public static final Codec<DarknessChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    BiomeSource.f_47888_.fieldOf("biome_source").forGetter(DarknessChunkGenerator::m_62218_)
            ).apply(instance, DarknessChunkGenerator::new)
    );

    /**
     * The biome source is stored by the base class in f_62137_, which m_62218_ returns.
     */
    public DarknessChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    public BiomeSource m_62218_() {
        return this.f_62137_;
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        // Saving and loading this generator goes through CODEC, so it must stay in step with the
        // constructor.
        return CODEC;
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender,
            RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {
        // Empty chunk
        return CompletableFuture.supplyAsync(() -> {
            // No blocks are placed, so the heightmaps for WORLD_SURFACE_WG and OCEAN_FLOOR_WG are
            // computed over an empty chunk before it moves on to later steps.
            Heightmap.m_64256_(chunk, EnumSet.of(Heightmap.Types.WORLD_SURFACE_WG, Heightmap.Types.OCEAN_FLOOR_WG));
            // The same chunk object is returned; nothing but its heightmaps is touched.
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
        // The feature gets the empty configuration and, as origin, the chunk's lowest corner; for
        // chunk (2, -1) that is x 32, z -16.
        ModFeatures.DARKNESS_FEATURE.get().m_225028_(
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

    /**
     * These three getters return constants (256, 0, 0) that are not derived from the dimension's
     * height settings.
     */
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
        // Any column and any heightmap type report 64, although nothing is built there;
        // OldVillageStructure, which asks this method for the surface, would get y 64 everywhere.
        return 64;
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        // The column's minimum y is 64 and its state array is empty, so it lists no blocks.
        return new NoiseColumn(64, new net.minecraft.world.level.block.state.BlockState[0]);
    }

    /**
     * Leaves the info list unchanged, so this generator adds no lines to it.
     */
    @Override
    public void m_213600_(List<String> info, RandomState randomState, BlockPos pos) {
    }
}
