/*
 * Chunk generator that places no terrain blocks itself and puts one mod feature into every chunk
 * at decoration time. Fill runs on the supplied executor and only initializes the WORLD_SURFACE_WG
 * and OCEAN_FLOOR_WG heightmaps from the chunk's current contents. Only the biome source is
 * serialized. Caves, surface rules, spawning and debug output are left empty, and the height
 * queries answer with constants, 64 being the base height for every column.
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

public class MegalophobiaChunkGenerator extends ChunkGenerator {
    /**
     * One-field record codec for biome_source; the constructor reads it back and the getter writes
     * it, so both sides must stay in step with the constructor.
     */
    public static final Codec<MegalophobiaChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    BiomeSource.f_47888_.fieldOf("biome_source").forGetter(MegalophobiaChunkGenerator::m_62218_)
            ).apply(instance, MegalophobiaChunkGenerator::new));

    public MegalophobiaChunkGenerator(BiomeSource biomeSource) {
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

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(
            Executor executor, 
            net.minecraft.world.level.levelgen.blending.Blender blender, 
            net.minecraft.world.level.levelgen.RandomState randomState, 
            StructureManager structureManager, 
            ChunkAccess chunk
    ) {
        // Submitted to the supplied executor; the future resolves to the same chunk instance after
        // heightmap initialization.
        return CompletableFuture.supplyAsync(() -> {
            // Do NOT fill or replace blocks - just initialize heightmap
            Heightmap.m_64256_(chunk, EnumSet.of(
                Heightmap.Types.WORLD_SURFACE_WG,
                Heightmap.Types.OCEAN_FLOOR_WG
            ));
            return chunk;
        }, executor);
    }


    @Override
    public void m_213679_(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structures, ChunkAccess chunk, GenerationStep.Carving carving) {
        // No custom caves for this chunk
    }

    /**
     * Decoration places the feature unconditionally, once per chunk, at a position from that chunk
     * and with the level's random source; whether placement succeeded is not checked.
     */
    @Override
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structures) {
        // Always place the Megalophobia structure
        ModFeatures.MEGALOPHOBIA_FEATURE.get().m_225028_(
                NoneFeatureConfiguration.f_67816_,
                level,
                this,
                level.m_213780_(),
                chunk.m_7697_().m_45615_()
        );
    }

    @Override
    public void m_214194_(WorldGenRegion region, StructureManager structures, RandomState randomState, ChunkAccess chunk) {
        // No surface building in this chunk
    }

    @Override
    public void m_6929_(WorldGenRegion region) {
        // No mobs spawned during generation
    }

    /**
     * Depth 256 starting from minimum height 0 covers Y 0 to 255.
     */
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
        // A constant 64 regardless of column or heightmap type; it does not read the heightmaps
        // initialized during fill.
        return 64; // Fixed base height
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState random) {
        // Holds no block states; its base of 64 agrees with the constant height above.
        return new NoiseColumn(64, new BlockState[0]);
    }

    @Override
    public void m_213600_(List<String> list, RandomState random, BlockPos pos) {
        // No debug info for this chunk
    }
}
