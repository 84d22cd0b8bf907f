/*
 * Builds rolling terrain from a closed-form height function. getTerrainHeight sums sine and cosine
 * waves of the world coordinates around BASE_HEIGHT, and every other method reads that same
 * function, so the fill step, the height query, the noise column and the debug line agree for any
 * x and z without sharing state. The fill step lays one bedrock layer at the chunk's minimum y
 * with pink sand above it. m_213609_ then runs the parent's decoration first and PARADISE_FEATURE
 * after it.
 */
package com.example.donotjoin.worldgen;

import com.example.donotjoin.registry.ModBlocks;
import com.example.donotjoin.worldgen.feature.ModFeatures;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.Mth;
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
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class ParadiseChunkGenerator extends ChunkGenerator {
    /**
     * Serializes one field under the key biome_source, writing it from f_62137_ and rebuilding the
     * generator through the single-argument constructor.
     */
    public static final Codec<ParadiseChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    BiomeSource.f_47888_.fieldOf("biome_source").forGetter(generator -> generator.f_62137_)
            ).apply(instance, ParadiseChunkGenerator::new)
    );

    /**
     * Centre line of the terrain; the four waves in getTerrainHeight move the surface above and
     * below it.
     */
    private static final int BASE_HEIGHT = 64;
    private static final BlockState BEDROCK = Blocks.f_50752_.m_49966_();
    /**
     * Looked up once when the class initializes, rather than once per placed block.
     */
    private static final BlockState PINK_SAND = ModBlocks.PINK_SAND.get().m_49966_();

    public ParadiseChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public void m_213679_(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving carving) {
    }

    /**
     * The amplitudes 3 + 3 + 2 + 1.5 keep the summed offset between -9.5 and 9.5 before m_14107_
     * is applied. For example, at worldX 0 and worldZ 0 the sine terms are 0 and cos(0) * 3 is
     * 3.0, so m_14107_ receives 3.0. The method is pure, so every caller gets the same answer for
     * the same column, which keeps placed blocks and reported heights in step.
     */
    private int getTerrainHeight(int worldX, int worldZ) {
        double wave1 = Math.sin(worldX * 0.025D) * 3.0D;
        double wave2 = Math.cos(worldZ * 0.022D) * 3.0D;
        double wave3 = Math.sin((worldX + worldZ) * 0.012D) * 2.0D;
        // A sine and cosine product at a higher frequency adds short bumps on top of the broad
        // waves.
        double detail = Math.sin(worldX * 0.055D) * Math.cos(worldZ * 0.055D) * 1.5D;
        return BASE_HEIGHT + Mth.m_14107_(wave1 + wave2 + wave3 + detail);
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {
        int minY = chunk.m_141937_();
        int startX = chunk.m_7697_().m_45604_();
        int startZ = chunk.m_7697_().m_45605_();
        // Both worldgen heightmaps are fed every placed state in the loop below, so they reflect
        // the new column tops by the time the method returns.
        Heightmap worldSurface = chunk.m_6005_(Heightmap.Types.WORLD_SURFACE_WG);
        Heightmap oceanFloor = chunk.m_6005_(Heightmap.Types.OCEAN_FLOOR_WG);
        // A single mutable position is reused for every placement and set to localX, y, localZ
        // each time, so no position is allocated per block.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for (int localX = 0; localX < 16; localX++) {
            for (int localZ = 0; localZ < 16; localZ++) {
                int worldX = startX + localX;
                int worldZ = startZ + localZ;
                int height = getTerrainHeight(worldX, worldZ);
                // Fills from the chunk's minimum y up to and including height. If height is below
                // minY, the column stays empty. For a chunk whose minimum y is -64 and a height of
                // 67, this places 132 blocks: one bedrock and 131 pink sand.
                for (int y = minY; y <= height; y++) {
                    pos.m_122178_(localX, y, localZ);
                    // Only the bottom layer of each column is bedrock.
                    BlockState state = y == minY ? BEDROCK : PINK_SAND;
                    chunk.m_6978_(pos, state, false);
                    worldSurface.m_64249_(localX, y, localZ, state);
                    oceanFloor.m_64249_(localX, y, localZ, state);
                }
            }
        }
        // All the work above runs on the calling thread, so the executor is not used and the
        // future is returned already complete.
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public void m_214194_(WorldGenRegion region, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
    }

    @Override
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        super.m_213609_(level, chunk, structureManager);
        ModFeatures.PARADISE_FEATURE.get().m_225028_(
                NoneFeatureConfiguration.f_67816_,
                level,
                this,
                level.m_213780_(),
                chunk.m_7697_().m_45615_()
        );
    }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
        // Reports one above the highest y the fill loop writes, the first free position in the
        // column, whatever heightmap type is asked for.
        return getTerrainHeight(x, z) + 1;
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        int minY = level.m_141937_();
        int height = getTerrainHeight(x, z);
        // Gives the same column length as the fill loop, height - minY + 1. The value is clamped
        // at zero so that a height below minY yields an empty array instead of a negative size.
        int size = Math.max(0, height - minY + 1);
        BlockState[] states = new BlockState[size];
        for (int i = 0; i < size; i++) {
            // Index 0 stands for minY, matching the bedrock layer the fill step places there.
            states[i] = i == 0 ? BEDROCK : PINK_SAND;
        }
        return new NoiseColumn(minY, states);
    }

    @Override
    public void m_6929_(WorldGenRegion region) {
    }

    @Override
    public int m_6331_() {
        return 384;
    }

    @Override
    public int m_6337_() {
        return 63;
    }

    @Override
    public int m_142062_() {
        return -64;
    }

    @Override
    public void m_213600_(List<String> information, RandomState randomState, BlockPos pos) {
        // Passes the position's m_123341_ and m_123343_ as worldX and worldZ; the y of pos plays
        // no part.
        information.add("Paradise terrain height: " + getTerrainHeight(pos.m_123341_(), pos.m_123343_()));
    }
}
