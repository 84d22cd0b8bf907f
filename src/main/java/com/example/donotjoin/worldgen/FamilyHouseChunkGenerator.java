/*
 * Chunk generator that lays down no terrain and places one mod feature in every chunk during
 * decoration. Fill runs on the supplied executor and only initializes the WORLD_SURFACE_WG and
 * OCEAN_FLOOR_WG heightmaps over whatever the chunk already holds. The codec stores only the biome
 * source. Carving, surface, spawning and debug steps do nothing, and height queries return fixed
 * values with 64 as the base height everywhere.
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

public class FamilyHouseChunkGenerator extends ChunkGenerator {
    /**
     * Record codec with a single biome_source field, decoded through the constructor and encoded
     * through the getter; it must change together with the constructor's arguments.
     */
    public static final Codec<FamilyHouseChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    BiomeSource.f_47888_.fieldOf("biome_source").forGetter(FamilyHouseChunkGenerator::m_62218_)
            ).apply(instance, FamilyHouseChunkGenerator::new));

    public FamilyHouseChunkGenerator(BiomeSource biomeSource) {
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
        // Work is submitted to the given executor, and the future completes with the same chunk
        // object once both heightmaps are initialized.
        return CompletableFuture.supplyAsync(() -> {
            // Do NOT fill or replace blocks - just initialize heightmap
            Heightmap.m_64256_(chunk, java.util.EnumSet.of(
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
     * Runs during decoration with no position test, so the feature is placed once in each chunk,
     * at a position taken from that chunk, using the level's random source; the placement result
     * is ignored.
     */
    @Override
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structures) {
        // Always place the Family House structure
        ModFeatures.FAMILY_HOUSE_FEATURE.get().m_225028_(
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
     * A depth of 256 from the minimum height of 0 gives a generated span of Y 0 to 255.
     */
    @Override
    public int m_6331_() {
        return 256; // Generation depth
    }

    @Override
    public int m_6337_() {
        return 0; // Sea Level
    }

    @Override
    public int m_142062_() {
        return 0; // Min Build height
    }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        // Always 64, for every column and heightmap type, while the heightmaps initialized in fill
        // reflect the chunk's real contents.
        return 64; // Fixed base height
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState random) {
        // No block states; the base of 64 matches the fixed height.
        return new NoiseColumn(64, new BlockState[0]);
    }

    @Override
    public void m_213600_(List<String> list, RandomState random, BlockPos pos) {
        // No debug info for this chunk
    }
}
