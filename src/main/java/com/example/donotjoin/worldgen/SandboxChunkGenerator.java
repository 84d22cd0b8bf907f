/*
 * Generates no blocks and leaves the whole chunk to SANDBOX_FEATURE in m_213609_. The fill step
 * runs on the supplied executor and calls Heightmap.m_64256_ for the WORLD_SURFACE_WG and
 * OCEAN_FLOOR_WG maps before completing with the same chunk, so those maps are processed from
 * whatever the chunk already holds. Height queries report 64, and the noise column is empty and
 * based at 64. The carving, surface, spawn and debug hooks add nothing.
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

public class SandboxChunkGenerator extends ChunkGenerator {
    /**
     * Reads the biome source through the overridden m_62218_, which returns f_62137_, and rebuilds
     * the generator through the constructor.
     */
    public static final Codec<SandboxChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    BiomeSource.f_47888_.fieldOf("biome_source")
                            .forGetter(SandboxChunkGenerator::m_62218_)
            ).apply(instance, SandboxChunkGenerator::new)
    );

    public SandboxChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    public BiomeSource m_62218_() {
        // Returns the stored biome source; the codec's getter relies on this override.
        return f_62137_;
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState, StructureManager structures, ChunkAccess chunk) {
        return CompletableFuture.supplyAsync(() -> {
            // Only the two worldgen heightmap types are in the EnumSet, so no other heightmap type
            // is included in this call.
            Heightmap.m_64256_(
                    chunk,
                    EnumSet.of(Heightmap.Types.WORLD_SURFACE_WG, Heightmap.Types.OCEAN_FLOOR_WG)
            );
            return chunk;
        }, executor);
    }

    @Override
    public void m_213679_(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structures, ChunkAccess chunk, GenerationStep.Carving carving) {
        // Nessuna modifica al terreno
    }

    @Override
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structures) {
        // Runs without the parent's m_213609_, so this feature is the only decoration for the
        // chunk. It receives the level's m_213780_ and a position from the chunk's m_7697_.
        ModFeatures.SANDBOX_FEATURE.get().m_225028_(
                NoneFeatureConfiguration.f_67816_,
                level,
                this,
                level.m_213780_(),
                chunk.m_7697_().m_45615_()
        );
    }

    @Override
    public void m_214194_(WorldGenRegion region, StructureManager structures, RandomState randomState, ChunkAccess chunk) {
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
    public int m_214096_(int x, int z, Heightmap.Types types, LevelHeightAccessor levelAccessor, RandomState randomState) {
        // Returns 64 for every column and heightmap type, the same y the noise column below uses
        // as its base.
        return 64;
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor levelAccessor, RandomState randomState) {
        // Base y 64 with no states, so the column describes no blocks at any height.
        return new NoiseColumn(64, new BlockState[0]);
    }

    @Override
    public void m_213600_(List<String> list, RandomState randomState, BlockPos pos) {
        // Nessuna informazione aggiuntiva
    }
}
