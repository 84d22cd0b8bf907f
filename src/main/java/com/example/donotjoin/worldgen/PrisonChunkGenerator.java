/*
 * Produces no terrain of its own and hands every block to PRISON_FEATURE. m_213609_ runs that
 * feature for each chunk with the level, this generator, the level's m_213780_ and the chunk's
 * position. The fill step only passes the chunk back through the supplied executor, and structure
 * state is built from an empty stream. The carving, surface and spawn hooks are empty. Height
 * queries answer 32 for every column and heightmap type, while the noise column holds no states.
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

public class PrisonChunkGenerator extends ChunkGenerator {
    /**
     * Maps the single biome_source field to and from a generator via the constructor and f_62137_.
     */
    public static final Codec<PrisonChunkGenerator> CODEC = BiomeSource.f_47888_.fieldOf("biome_source").xmap(PrisonChunkGenerator::new, g -> g.f_62137_).codec();

    public PrisonChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public ChunkGeneratorStructureState m_255169_(HolderLookup<StructureSet> structures, RandomState randomState, long seed) {
        // An empty stream stands where structure sets would go; the structures lookup argument is
        // not read.
        return ChunkGeneratorStructureState.m_255343_(randomState, seed, f_62137_, Stream.empty());
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState random, StructureManager structureManager, ChunkAccess chunk) {
        // Schedules a task on the executor that only yields the chunk, so the future completes
        // after that task runs, with the chunk unmodified.
        return CompletableFuture.supplyAsync(() -> chunk, executor);
    }

    @Override
    public void m_213679_(WorldGenRegion level, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step) {}

    @Override
    public void m_214194_(WorldGenRegion level, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {}

    @Override
    public void m_6929_(WorldGenRegion level) {}

    @Override
    public int m_6331_() { return 256; }

    @Override
    public int m_6337_() { return 0; }

    @Override
    public int m_142062_() { return 0; }

    /**
     * Fixed at 32 whatever the x, z, heightmap type or level; nothing this generator writes feeds
     * this value.
     */
    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) { return 32; }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState random) {
        // No states from base y 0, the same for every x and z.
        return new NoiseColumn(0, new BlockState[0]);
    }

    @Override
    public void m_213600_(List<String> list, RandomState state, BlockPos pos) {
        list.add("Prison Generator");
    }

    @Override
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        // Called without the parent's m_213609_, so the parent's decoration step is skipped and
        // this feature alone decorates the chunk.
        ModFeatures.PRISON_FEATURE.get().m_225028_(
                NoneFeatureConfiguration.f_67816_,
                level,
                this,
                level.m_213780_(),
                chunk.m_7697_().m_45615_()
        );
    }
}
