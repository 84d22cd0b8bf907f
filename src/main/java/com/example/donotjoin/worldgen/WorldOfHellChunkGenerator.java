/*
 * Defines a chunk generator that saves only its biome source and builds its terrain from one mod
 * feature. The asynchronous fill step runs one static Heightmap call on the chunk, for the two
 * worldgen heightmap types, and then returns it. Carving, the surface hook and the remaining void
 * hooks are empty. Every height query reports 64, and the noise column starts at 64 with no
 * blocks. The one void override with a body passes the level, this generator, the level's random
 * source and a chunk-derived position to ModFeatures.WORLD_OF_HELL_FEATURE.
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class WorldOfHellChunkGenerator extends ChunkGenerator {
    /**
     * Built with RecordCodecBuilder around one "biome_source" field. Encoding reads it through
     * m_62218_, which returns the inherited f_62137_, and decoding passes the value to the
     * constructor.
     */
    public static final Codec<WorldOfHellChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    BiomeSource.f_47888_.fieldOf("biome_source").forGetter(WorldOfHellChunkGenerator::m_62218_)
            ).apply(instance, WorldOfHellChunkGenerator::new)
    );

    public WorldOfHellChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    public BiomeSource m_62218_() {
        return this.f_62137_;
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState, StructureManager structures, ChunkAccess chunk) {
        // The work runs on the supplied executor; the returned future yields the same chunk object
        // once the Heightmap call has finished.
        return CompletableFuture.supplyAsync(() -> {
            // Only WORLD_SURFACE_WG and OCEAN_FLOOR_WG are passed, so no other heightmap type is
            // included in this call.
            Heightmap.m_64256_(chunk, EnumSet.of(Heightmap.Types.WORLD_SURFACE_WG, Heightmap.Types.OCEAN_FLOOR_WG));
            return chunk;
        }, executor);
    }

    @Override
    public void m_213679_(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structures, ChunkAccess chunk, GenerationStep.Carving carving) {
        // No cave carving
    }

    @Override
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structures) {
        // Place the custom feature at the chunk's origin
        ModFeatures.WORLD_OF_HELL_FEATURE.get().m_225028_(
                NoneFeatureConfiguration.f_67816_,
                level, this, level.m_213780_(), chunk.m_7697_().m_45615_()
        );
    }

    @Override
    public void m_214194_(WorldGenRegion region, StructureManager structures, RandomState randomState, ChunkAccess chunk) {
        // No surface building
    }

    @Override
    public void m_6929_(WorldGenRegion region) {
    }

    /**
     * These three overrides return fixed constants (256, 0, 0) that ignore every field and seed.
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
        // Ignores every argument, so all columns in all chunks report 64.
        return 64;
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState random) {
        // The column starts at 64 but holds zero block states, so no height maps to a stored
        // block.
        return new NoiseColumn(64, new BlockState[0]);
    }

    /**
     * Adds nothing, so the caller's list is left exactly as passed in.
     */
    @Override
    public void m_213600_(List<String> list, RandomState random, BlockPos pos) {
        // No debug info
    }
}
