/*
 * Leaves every chunk empty and relies on PARTY_PALACE_FEATURE, run from m_213609_, for all blocks.
 * The fill step runs on the supplied executor. There it derives a seeded room number and template
 * name from the chunk coordinates, then returns the chunk unchanged. Structure state is built from
 * an empty stream, and the carving, surface and spawn hooks do nothing. The height and noise
 * queries describe no blocks, starting at 0.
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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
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

public class PartyPalaceChunkGenerator extends ChunkGenerator {
    /**
     * Wraps the single biome_source field as a map codec and maps it to and from a generator
     * through the constructor and f_62137_. It is then turned into a plain codec.
     */
    public static final Codec<PartyPalaceChunkGenerator> CODEC = BiomeSource.f_47888_.fieldOf("biome_source").xmap(PartyPalaceChunkGenerator::new, g -> g.f_62137_).codec();

    public PartyPalaceChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public ChunkGeneratorStructureState m_255169_(HolderLookup<StructureSet> structures, RandomState randomState, long seed) {
        // Passes an empty stream where structure sets would go, so the structures lookup argument
        // is never read.
        return ChunkGeneratorStructureState.m_255343_(randomState, seed, f_62137_, Stream.empty());
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState random, StructureManager structureManager, ChunkAccess chunk) {
        // The body runs as a task on the supplied executor, and the returned future completes with
        // the same chunk object once that task finishes.
        return CompletableFuture.supplyAsync(() -> {
            ChunkPos pos = chunk.m_7697_();

            // Deterministic per-chunk seed
            long seed = pos.f_45578_ * 341873128712L ^ pos.f_45579_ * 132897987541L ^ 0x5DEECE66DL;
            // Multiplication binds tighter than ^, so the seed is (f_45578_ times the first
            // constant) ^ (f_45579_ times the second) ^ the third. The same chunk position
            // therefore yields the same seed and the same draws below on every run.
            RandomSource rand = RandomSource.m_216335_(seed);

            int roomId;
            // A first float draw below 0.01 selects room 6; every other chunk goes on to the
            // numbered rooms.
            if (rand.m_188501_() < 0.01f) {
                roomId = 6;
            } else {
                // Adds the next int draw to a mix of the chunk coordinates, casts the sum to int,
                // takes its absolute value and applies % 5 + 1. For f_45578_ 1 and f_45579_ 2, the
                // coordinate part is 1 * 31 + 2 * 17 = 65 before the draw is added.
                roomId = Math.abs((int)(pos.f_45578_ * 31L + pos.f_45579_ * 17L + rand.m_188502_())) % 5 + 1;
            }

            // The room template is chosen here; PARTY_PALACE_FEATURE places the rooms
            ResourceLocation location = roomId == 6
                    ? new ResourceLocation("do_not_join", "partypalacesecretroomchunk")
                    : new ResourceLocation("do_not_join", "partypalacechunk" + roomId);

            // No blocks are written in this step; the chunk goes back exactly as it was received.
            return chunk;
        }, executor);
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
     * No blocks are generated, so every column and heightmap type is free from the minimum
     * height 0 up.
     */
    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        return 0;
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState random) {
        // An empty array based at y 0, so the column lists no block states at any x and z.
        return new NoiseColumn(0, new BlockState[0]);
    }

    @Override
    public void m_213600_(List<String> list, RandomState state, BlockPos pos) {
        list.add("Party Palace Generator");
    }

    @Override
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        // Runs the feature with NoneFeatureConfiguration.f_67816_, the level, this generator, the
        // level's m_213780_ and a position taken from the chunk's m_7697_. Unlike
        // ParadiseChunkGenerator, it does not call the parent's m_213609_ first.
        ModFeatures.PARTY_PALACE_FEATURE.get().m_225028_(
                NoneFeatureConfiguration.f_67816_,
                level,
                this,
                level.m_213780_(),
                chunk.m_7697_().m_45615_()
        );
    }
}
