/*
 * Leaves chunks empty at generation time and places all content through PUMPKIN_PATCH_FEATURE.
 * m_213609_ runs that feature per chunk with the level, this generator, the level's m_213780_ and
 * the chunk's position. The fill step returns an already completed future on the calling thread,
 * so the executor is never used. Structure state is built from an empty stream, and the carving,
 * surface and spawn hooks change nothing. Every height query answers 16, while the noise column is
 * empty.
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

public class PumpkinPatchChunkGenerator extends ChunkGenerator {
    /**
     * Maps the single biome_source field to and from a generator via the constructor and f_62137_,
     * then exposes it as a plain codec.
     */
    public static final Codec<PumpkinPatchChunkGenerator> CODEC = BiomeSource.f_47888_.fieldOf("biome_source")
            .xmap(PumpkinPatchChunkGenerator::new, g -> g.f_62137_).codec();

    public PumpkinPatchChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public ChunkGeneratorStructureState m_255169_(HolderLookup<StructureSet> structures, RandomState randomState, long seed) {
        // Passes an empty stream in place of structure sets, leaving the structures lookup
        // argument unused.
        return ChunkGeneratorStructureState.m_255343_(randomState, seed, f_62137_, Stream.empty());
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState random, StructureManager structureManager, ChunkAccess chunk) {
        // Completes at once, without touching the chunk or scheduling any work.
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public void m_213679_(WorldGenRegion level, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step) {
        // Nessuna mod di terreno
    }

    @Override
    public void m_214194_(WorldGenRegion level, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {}

    @Override
    public void m_6929_(WorldGenRegion level) {}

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
        // A constant 16 for every column and heightmap type, independent of whatever blocks the
        // feature places later.
        return 16;
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState random) {
        // An empty array of states based at y 0.
        return new NoiseColumn(0, new BlockState[0]);
    }

    @Override
    public void m_213600_(List<String> list, RandomState state, BlockPos pos) {
        // One fixed line, with nothing that depends on the position.
        list.add("Pumpkin Patch Generator");
    }

    @Override
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        // Skips the parent's m_213609_ and runs only this feature, passing
        // NoneFeatureConfiguration.f_67816_ as its configuration.
        ModFeatures.PUMPKIN_PATCH_FEATURE.get().m_225028_(
                NoneFeatureConfiguration.f_67816_,
                level,
                this,
                level.m_213780_(),
                chunk.m_7697_().m_45615_()
        );
    }
}
