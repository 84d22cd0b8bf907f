/*
 * Supplies no terrain and lets SERVER_ROOMS_FEATURE, run from m_213609_, place everything in each
 * chunk. The fill step returns an already completed future on the caller's thread with the chunk
 * unchanged, and the executor goes unused. The carving, surface, spawn and debug hooks do nothing.
 * Height queries answer 0 for every column and heightmap type, the noise column is empty from y 0,
 * and the codec stores only the biome source, read through m_62218_.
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

public class ServerRoomsChunkGenerator extends ChunkGenerator {
    /**
     * Writes biome_source by calling m_62218_ and decodes by passing the value to the constructor.
     */
    public static final Codec<ServerRoomsChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    BiomeSource.f_47888_.fieldOf("biome_source")
                            .forGetter(ServerRoomsChunkGenerator::m_62218_)
            ).apply(instance, ServerRoomsChunkGenerator::new)
    );

    public ServerRoomsChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {
        return CompletableFuture.completedFuture(chunk); // Nessun terreno sotto
    }

    @Override
    public void m_213679_(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving carving) {
        // Niente scavi o modifiche
    }

    @Override
    public BiomeSource m_62218_() {
        // Returns the stored f_62137_; the codec's forGetter uses it when writing biome_source.
        return f_62137_;
    }

    @Override
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        // Called directly rather than after the parent's m_213609_, so the parent's decoration is
        // skipped. The feature gets NoneFeatureConfiguration.f_67816_, the level, this generator,
        // the level's m_213780_ and a position from the chunk's m_7697_.
        ModFeatures.SERVER_ROOMS_FEATURE.get().m_225028_(
                NoneFeatureConfiguration.f_67816_,
                level,
                this,
                level.m_213780_(),
                chunk.m_7697_().m_45615_()
        );
    }

    @Override
    public void m_214194_(WorldGenRegion region, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
    }

    @Override
    public void m_6929_(WorldGenRegion region) {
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

    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor heightAccessor, RandomState randomState) {
        // Returns 0 for every x, z and heightmap type, because nothing is generated before the
        // feature step.
        return 0;
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor heightAccessor, RandomState randomState) {
        // No states from base y 0, consistent with the zero heights reported above.
        return new NoiseColumn(0, new BlockState[0]);
    }

    @Override
    public void m_213600_(List<String> list, RandomState randomState, BlockPos pos) {
    }
}
