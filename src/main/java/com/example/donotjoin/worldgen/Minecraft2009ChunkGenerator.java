/*
 * Chunk generator that builds flat terrain: each column gets f_50752_ at Y 0, f_50069_ from 1 to
 * 60, f_50493_ at 61 and 62 and f_50440_ at 63. Fill writes those blocks on the supplied executor
 * and then initializes the surface heightmaps. The noise column and height queries describe the
 * same layering without reading the chunk, so all three must be changed together. No structure
 * sets, carving, decoration, surface rules or spawning are used.
 */
package com.example.donotjoin.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.EnumSet;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.structure.StructureSet;

public class Minecraft2009ChunkGenerator extends ChunkGenerator {
    /**
     * Record codec whose only field is biome_source, decoded through the constructor and encoded
     * through the getter.
     */
    public static final Codec<Minecraft2009ChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    BiomeSource.f_47888_.fieldOf("biome_source").forGetter(Minecraft2009ChunkGenerator::m_62218_)
            ).apply(instance, Minecraft2009ChunkGenerator::new));

    public Minecraft2009ChunkGenerator(BiomeSource biomeSource) {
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
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState,
                                                    StructureManager structureManager, ChunkAccess chunk) {
        return CompletableFuture.supplyAsync(() -> {
            // One mutable position is reused for every write; each m_122178_ call overwrites its
            // coordinates, so no position is allocated per block.
            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
            // First block X and Z of the chunk. For chunk x 2 this is 32, so worldX runs from 32
            // to 47, and the two loops cover all 256 columns.
            int minX = chunk.m_7697_().m_45604_();
            int minZ = chunk.m_7697_().m_45605_();

            for (int localX = 0; localX < 16; localX++) {
                for (int localZ = 0; localZ < 16; localZ++) {
                    int worldX = minX + localX;
                    int worldZ = minZ + localZ;

                    // Y 0 is written on its own, then 1 to 60 in the loop, then 61 to 63. Each
                    // column gets 64 writes, which is 16,384 per chunk.
                    chunk.m_6978_(pos.m_122178_(worldX, 0, worldZ), Blocks.f_50752_.m_49966_(), false);

                    for (int y = 1; y <= 60; y++) {
                        chunk.m_6978_(pos.m_122178_(worldX, y, worldZ), Blocks.f_50069_.m_49966_(), false);
                    }

                    chunk.m_6978_(pos.m_122178_(worldX, 61, worldZ), Blocks.f_50493_.m_49966_(), false);
                    chunk.m_6978_(pos.m_122178_(worldX, 62, worldZ), Blocks.f_50493_.m_49966_(), false);
                    chunk.m_6978_(pos.m_122178_(worldX, 63, worldZ), Blocks.f_50440_.m_49966_(), false);
                }
            }

            // Comes after the loops so the WORLD_SURFACE_WG and OCEAN_FLOOR_WG heightmaps are
            // built from the filled columns rather than from an empty chunk.
            Heightmap.m_64256_(chunk, EnumSet.of(
                    Heightmap.Types.WORLD_SURFACE_WG,
                    Heightmap.Types.OCEAN_FLOOR_WG
            ));
            return chunk;
        }, executor);
    }

    @Override
    public ChunkGeneratorStructureState m_255169_(HolderLookup<StructureSet> structures, RandomState randomState, long seed) {
        // Passes an empty stream of structure sets, so no structures are placed whatever the
        // lookup holds.
        return ChunkGeneratorStructureState.m_255343_(
            randomState,
            seed,
            this.f_62137_,
            Stream.empty()
        );
    }

    @Override
    public void m_213679_(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structures, ChunkAccess chunk, GenerationStep.Carving carving) {
        // No custom caves
    }

    @Override
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structures) {
        // No biome decoration
    }

    @Override
    public void m_214194_(WorldGenRegion level, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
        // No surface building
    }

    @Override
    public void m_6929_(WorldGenRegion region) {
        // No mobs spawned during generation
    }

    /**
     * Depth 256 from minimum 0 spans Y 0 to 255; the noise column below uses this depth as its
     * array length.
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
        // Every column is filled up to the grass at Y 63, so Y 64 is the first free block.
        return 64;
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState random) {
        // An array sized to the 256 generation depth, starting at the minimum height 0, holding the
        // blocks the fill places (bedrock, stone to 60, dirt, grass at 63) and air above.
        BlockState[] states = new BlockState[m_6331_()];
        // Index equals block Y because the column starts at 0. For example, y 61 fails the first
        // two tests and passes y <= 62, giving f_50493_ just as the fill does. Y 64 up to 255
        // falls through to f_50016_.
        for (int y = 0; y < states.length; y++) {
            states[y] = (y == 0 ? Blocks.f_50752_ : y <= 60 ? Blocks.f_50069_ : y <= 62 ? Blocks.f_50493_
                    : y == 63 ? Blocks.f_50440_ : Blocks.f_50016_).m_49966_();
        }
        // The base comes from the minimum height. Changing that value would shift this column but
        // not the fill loop, which writes at fixed Y 0 to 63.
        return new NoiseColumn(m_142062_(), states);
    }

    @Override
    public void m_213600_(List<String> list, RandomState random, BlockPos pos) {
        // No debug info
    }
}
