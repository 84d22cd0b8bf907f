/*
 * Defines a chunk generator keyed only by its biome source that places its content through one mod
 * feature. The fill step completes on the given executor with the chunk left as it was, and the
 * carving and other void hooks have empty bodies. Every height query reports 16 regardless of
 * position. The one void override with a body gives ModFeatures.THE_SHACK_FEATURE the level, this
 * generator, the level's random source and a position taken from the chunk. No structure sets are
 * offered when building structure state.
 */
package com.example.donotjoin.worldgen;

import com.example.donotjoin.worldgen.feature.ModFeatures;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.StructureSet;

public class TheShackChunkGenerator extends ChunkGenerator {
    /**
     * A one-field codec: "biome_source" is decoded with the BiomeSource codec and handed to the
     * constructor, and encoding takes it from the inherited f_62137_ field, so the biome source is
     * all that persists.
     */
    public static final Codec<TheShackChunkGenerator> CODEC = BiomeSource.f_47888_.fieldOf("biome_source")
            .xmap(TheShackChunkGenerator::new, g -> g.f_62137_)
            .codec();

    public TheShackChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public ChunkGeneratorStructureState m_255169_(HolderLookup<StructureSet> structures, RandomState randomState, long seed) {
        // The structures lookup is not read. Stream.empty() supplies zero structure sets, leaving
        // the random state, seed and biome source as the only inputs.
        return ChunkGeneratorStructureState.m_255343_(randomState, seed, this.f_62137_, Stream.empty());
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState random, StructureManager structureManager, ChunkAccess chunk) {
        // The supplier returns its captured chunk unchanged, so the step only moves completion
        // onto the given executor.
        return CompletableFuture.supplyAsync(() -> chunk, executor);
    }

    @Override
    public void m_213679_(WorldGenRegion level, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step) {
    }

    @Override
    public void m_214194_(WorldGenRegion level, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
    }

    @Override
    public void m_6929_(WorldGenRegion level) {
    }

    /**
     * These constants (256, 0, 0) are independent of every argument, field and seed.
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
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        // The same value comes back for any x, z, heightmap type or level, so all columns look
        // equally high.
        return 16; // The Shack at Y=16
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState random) {
        // A start of 0 with zero block states means no height in this column has a stored block.
        return new NoiseColumn(0, new BlockState[0]);
    }

    @Override
    public void m_213600_(List<String> list, RandomState state, BlockPos pos) {
        list.add("The Shack Generator");
    }

    @Override
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        ModFeatures.THE_SHACK_FEATURE.get().m_225028_(
                NoneFeatureConfiguration.f_67816_,
                level,
                this,
                level.m_213780_(),
                chunk.m_7697_().m_45615_()
        );
    }
}
