/*
 * Chunk generator that writes no terrain and only places a mod feature during decoration, once in
 * each two-by-two group of chunks. The codec stores just the biome source, which the constructor
 * and getter pass through to the base class. The fill step hands back the chunk untouched and does
 * not initialize any heightmaps. Carving, surface, spawning and debug steps are empty. The height
 * queries report fixed values, with a base height of 64 in every column, whatever the feature
 * later places.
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class EntamaphobiaChunkGenerator extends ChunkGenerator {
    /**
     * Serializes the generator as a record with one field, biome_source, read back through the
     * constructor and written through the getter below; any new constructor argument needs a
     * matching field here.
     */
    public static final Codec<EntamaphobiaChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    BiomeSource.f_47888_.fieldOf("biome_source").forGetter(EntamaphobiaChunkGenerator::m_62218_)
            ).apply(instance, EntamaphobiaChunkGenerator::new));

    public EntamaphobiaChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    // Returns the biome source
    @Override
    public BiomeSource m_62218_() {
        return this.f_62137_;
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    // No terrain is filled; the chunk is returned as is
    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, net.minecraft.world.level.levelgen.blending.Blender blender, RandomState randomState, StructureManager structures, ChunkAccess chunk) {
        // Completes at once on the calling thread without using the executor, since there is
        // nothing to compute.
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public void m_213679_(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structures, ChunkAccess chunk, GenerationStep.Carving carving) {
        // No custom caves for this chunk
    }

    @Override
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structures) {
        int chunkX = chunk.m_7697_().f_45578_;
        int chunkZ = chunk.m_7697_().f_45579_;
        // Place structure only at even chunk coordinates
        if ((chunkX & 1) == 0 && (chunkZ & 1) == 0) {
            // Uses the empty configuration, the level's own random source and a position taken
            // from this chunk; the boolean result is ignored, so a failed placement leaves the
            // chunk empty with no report.
            ModFeatures.ENTAMAPHOBIA_FEATURE.get().m_225028_(
                    NoneFeatureConfiguration.f_67816_,
                    level,
                    this,
                    level.m_213780_(),
                    chunk.m_7697_().m_45615_()
            );
        }
        // otherwise, do nothing
    }

    @Override
    public void m_214194_(WorldGenRegion region, StructureManager structures, RandomState randomState, ChunkAccess chunk) {
        // No surface building in this chunk
    }

    @Override
    public void m_6929_(WorldGenRegion region) {
        // No mobs spawned during generation
    }

    @Override
    public int m_6331_() {
        return 256; // Generation depth
    }

    @Override
    public int m_6337_() {
        return 0; // Sea level
    }

    @Override
    public int m_142062_() {
        return 0; // Min Build height
    }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        // Reports 64 for every column and heightmap type, even where nothing was placed.
        return 64; // Fixed base height
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState random) {
        // A column holding no block states, whose base of 64 matches the fixed height above.
        return new NoiseColumn(64, new BlockState[0]);
    }

    @Override
    public void m_213600_(List<String> list, RandomState random, BlockPos pos) {
        // No debug info for this chunk
    }
}
