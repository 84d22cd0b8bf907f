/*
 * Generates terrain from a closed-form height formula, 80 + 15 × (sin(x × 0.01) + cos(z × 0.01)),
 * truncated to int, giving rolling hills from 50 to 110 with a wave length of about 628 blocks.
 * m_213974_ fills each column from y 0 up to that height: f_50440_ on top, f_50493_ for the three
 * layers below, and f_50069_ beneath. m_214096_ and m_214184_ recompute the same formula, so
 * height queries match the placed top block. m_255169_ is built from an empty stream, carving and
 * the two following overrides do nothing, and m_213609_ places only the GRASSLANDS_ENTRANCE
 * feature.
 */
package com.example.donotjoin.registry;

import com.example.donotjoin.worldgen.feature.ModFeatures;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ChunkPos;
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
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.StructureSet;

public class GrasslandsChunkGenerator extends ChunkGenerator {

    /**
     * Persists only the biome source, under the key "biome_source". xmap rebuilds the generator
     * from it and reads it back through g.f_62137_, so no other state of this generator is saved
     * or needs to be.
     */
    public static final Codec<GrasslandsChunkGenerator> CODEC =
            BiomeSource.f_47888_.fieldOf("biome_source")
                    .xmap(
                            GrasslandsChunkGenerator::new,
                            g -> g.f_62137_
                    )
                    .codec();

    public GrasslandsChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public ChunkGeneratorStructureState m_255169_(
            HolderLookup<StructureSet> lookup,
            RandomState randomState,
            long seed
    ) {
        // Stream.empty() supplies no StructureSet entries, so the lookup parameter is never used.
        return ChunkGeneratorStructureState.m_255343_(
                randomState,
                seed,
                this.f_62137_,
                Stream.empty()
        );
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(
            Executor executor,
            Blender blender,
            RandomState random,
            StructureManager structureManager,
            ChunkAccess chunk
    ) {
        // Runs the fill on the supplied executor and completes with the same chunk object once
        // every column is written.
        return CompletableFuture.supplyAsync(() -> {

            ChunkPos pos = chunk.m_7697_();

            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {

                    // Offsetting by the values from pos makes neighbouring chunks sample different
                    // parts of the same wave. The BlockPos written below still uses x and z from 0
                    // to 15.
                    int worldX = pos.m_45604_() + x;
                    int worldZ = pos.m_45605_() + z;

                    // Example: worldX 0, worldZ 0 gives 0 + 1 = 1, so the height is 95. Worldx 0,
                    // worldZ 314 gives cos(3.14) ≈ -1, so the height is 65.
                    double noise =
                            Math.sin(worldX * 0.01) +
                                    Math.cos(worldZ * 0.01);

                    // The noise lies between -2 and 2, so the value stays between 50 and 110. The
                    // cast truncates, which for these positive values acts as a floor.
                    int height = (int)(80.0 + noise * 15.0);

                    // The loop starts at m_142062_, which returns 0 here, and includes height
                    // itself, so a column of height 95 gets 96 blocks (y 0 to 95).
                    for (int y = this.m_142062_(); y <= height; y++) {

                        BlockState state;

                        // For height 95: y 95 gets f_50440_, y 92 to 94 get f_50493_, and y 0 to
                        // 91 fall through to f_50069_.
                        if (y == height) {
                            state = Blocks.f_50440_.m_49966_();
                        } else if (y > height - 4) {
                            state = Blocks.f_50493_.m_49966_();
                        } else {
                            state = Blocks.f_50069_.m_49966_();
                        }

                        chunk.m_6978_(
                                new BlockPos(x, y, z),
                                state,
                                false
                        );
                    }
                }
            }

            return chunk;
        }, executor);
    }

    /**
     * Ignores type, level and random and returns the same formula as the fill loop. Because worldX
     * there equals x here, the result is the y of the top placed block.
     */
    @Override
    public int m_214096_(
            int x,
            int z,
            Heightmap.Types type,
            LevelHeightAccessor level,
            RandomState random
    ) {
        double noise =
                Math.sin(x * 0.01) +
                        Math.cos(z * 0.01);

        return (int)(80.0 + noise * 15.0);
    }

    @Override
    public NoiseColumn m_214184_(
            int x,
            int z,
            LevelHeightAccessor level,
            RandomState random
    ) {

        int height = this.m_214096_(
                x,
                z,
                Heightmap.Types.WORLD_SURFACE_WG,
                level,
                random
        );

        // Index equals y, because the column is created with a start of 0. A height of 65 needs 66
        // entries, with index 65 as the top.
        BlockState[] states =
                new BlockState[height + 1];

        // Unlike m_213974_, every layer below the top is f_50493_; this column never contains
        // f_50069_.
        for (int y = 0; y <= height; y++) {
            states[y] =
                    y == height
                            ? Blocks.f_50440_.m_49966_()
                            : Blocks.f_50493_.m_49966_();
        }

        return new NoiseColumn(0, states);
    }

    @Override
    public void m_213600_(List<String> list, RandomState state, BlockPos pos) {
        // Adds a fixed line to the list passed in, whatever the position or random state.
        list.add("Grasslands Gen Active");
    }

    /**
     * Empty, as are the next two overrides, so these steps leave the chunk as m_213974_ filled it.
     */
    @Override
    public void m_213679_(
            WorldGenRegion level,
            long seed,
            RandomState random,
            BiomeManager biomeManager,
            StructureManager structureManager,
            ChunkAccess chunk,
            GenerationStep.Carving step
    ) {

    }

    @Override
    public void m_214194_(
            WorldGenRegion level,
            StructureManager structureManager,
            RandomState random,
            ChunkAccess chunk
    ) {

    }

    @Override
    public void m_6929_(WorldGenRegion level) {

    }

    @Override
    public int m_6331_() {
        return 256;
    }

    @Override
    public int m_6337_() {
        return 0;
    }

    /**
     * Also the starting y of the fill loop in m_213974_, so changing it moves where columns begin.
     */
    @Override
    public int m_142062_() {
        return 0;
    }

    /**
     * Places GRASSLANDS_ENTRANCE with the empty configuration f_67816_, the level's m_213780_ and
     * the position from m_45615_ of this chunk. Whether anything is built is left to the feature.
     */
    @Override
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        ModFeatures.GRASSLANDS_ENTRANCE.get().m_225028_(
                NoneFeatureConfiguration.f_67816_,
                level,
                this,
                level.m_213780_(),
                chunk.m_7697_().m_45615_()
        );
    }
}
