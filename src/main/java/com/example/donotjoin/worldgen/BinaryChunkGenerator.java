/*
 * Chunk generator whose chunks hold nothing but what BINARY_FEATURE places, once per chunk, at the
 * chunk's m_45615_ position during the feature step. Noise filling runs Heightmap.m_64256_ on the
 * empty chunk for the two worldgen heightmap types, and the carving, surface and spawning hooks do
 * nothing. Height queries get fixed values that describe a range from -64 to 320, a sea level of 0
 * and a surface height of 64 everywhere. The codec keeps only the biome source.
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

public class BinaryChunkGenerator extends ChunkGenerator {

    /**
     * The getter is the inherited m_62218_; this class does not override it, so the value written
     * back is whatever the base class returns.
     */
    public static final Codec<BinaryChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    BiomeSource.f_47888_.fieldOf("biome_source").forGetter(ChunkGenerator::m_62218_)
            ).apply(instance, BinaryChunkGenerator::new)
    );

    public BinaryChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState random, StructureManager structureManager, ChunkAccess chunk) {
        // Empty chunk
        return CompletableFuture.supplyAsync(() -> {
            Heightmap.m_64256_(chunk, EnumSet.of(
                    Heightmap.Types.WORLD_SURFACE_WG,
                    Heightmap.Types.OCEAN_FLOOR_WG
            ));
            return chunk;
        }, executor);
    }

    @Override
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        // Every chunk passes its own origin position, so the feature runs once per chunk with the
        // level's m_213780_ random and an empty configuration.
        ModFeatures.BINARY_FEATURE.get().m_225028_(
                NoneFeatureConfiguration.f_67816_,
                level,
                this,
                level.m_213780_(),
                chunk.m_7697_().m_45615_()
        );
    }

    @Override
    public void m_214194_(WorldGenRegion level, StructureManager structureManager, RandomState random, ChunkAccess chunk) {
        // no surface building
    }

    @Override
    public void m_213679_(WorldGenRegion level, long seed, RandomState random, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving stage) {
        // no carving
    }

    @Override
    public void m_6929_(WorldGenRegion level) {
        // no mob spawning
    }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        // The value is the same for all x, z and heightmap types.
        return 64; // arbitrary height for heightmap
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState random) {
        // The column has no block states, so any column query finds an empty column.
        return new NoiseColumn(0, new net.minecraft.world.level.block.state.BlockState[0]);
    }

    @Override
    public void m_213600_(List<String> info, RandomState random, BlockPos pos) {
    }

    @Override
    public int m_6331_() {
        // With a minimum of -64, a height of 384 spans y = -64 up to y = 319.
        return 384; // total height
    }

    @Override
    public int m_142062_() {
        return -64; // lowest usable block
    }

    @Override
    public int m_6337_() {
        return 0; // sea level
    }
}
