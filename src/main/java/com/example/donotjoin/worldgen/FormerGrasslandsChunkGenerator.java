/*
 * Chunk generator whose fill step picks one of two structure names per chunk from a chunk-seeded
 * random and prints it, leaving the chunk's blocks unchanged. Blocks come only from the decoration
 * step, which places a mod feature in every chunk. The structure state it builds is given no
 * structure sets, so structure placement through this generator is switched off. Carving, surface,
 * spawning and debug steps are empty, and height queries return fixed values.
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

/**
 * Generator that picks and logs a structure name per chunk and disables structure placement; its
 * feature places the blocks.
 */
public class FormerGrasslandsChunkGenerator extends ChunkGenerator {
    /**
     * Encodes the generator as a map with a single biome_source field. Decoding builds a new
     * generator from it, and encoding reads the base class's biome source field directly, since no
     * getter is overridden here.
     */
    public static final Codec<FormerGrasslandsChunkGenerator> CODEC = BiomeSource.f_47888_
            .fieldOf("biome_source")
            .xmap(FormerGrasslandsChunkGenerator::new, g -> g.f_62137_)
            .codec();

    public FormerGrasslandsChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public void m_213679_(WorldGenRegion level, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step) {
        // don't carve
    }

    @Override
    public void m_214194_(WorldGenRegion level, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
        // don't build surface
    }

    @Override
    public ChunkGeneratorStructureState m_255169_(HolderLookup<StructureSet> structures, RandomState randomState, long seed) {
        // Ignores the lookup of structure sets and passes an empty stream, so no structure set is
        // considered for placement, whatever the world data registers.
        return ChunkGeneratorStructureState.m_255343_(
            randomState,
            seed,
            this.f_62137_,
            Stream.empty()
        );
    }

    @Override
    public void m_6929_(WorldGenRegion level) {
        // don't spawn mobs
    }

    @Override
    public int m_6331_() {
        return 256; // generation depth
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(
        Executor executor,
        Blender blender,
        RandomState randomState,
        StructureManager structureManager,
        ChunkAccess chunk
    ) {
        return CompletableFuture.supplyAsync(() -> {
            ChunkPos chunkPos = chunk.m_7697_();
            // Seeded from the chunk position alone, not the world seed, so a given chunk makes the
            // same choice in every world and on every regeneration.
            RandomSource random = RandomSource.m_216335_(chunkPos.m_45588_());

            // A single float draw compared against 0.2 sends about one chunk in five to chunk2 and
            // the rest to chunk1.
            boolean useChunk2 = random.m_188501_() < 0.2f;
            ResourceLocation selectedStructure = useChunk2
                    ? new ResourceLocation("do_not_join", "formergrasslandschunk2")
                    : new ResourceLocation("do_not_join", "formergrasslandschunk1");

            // Prints to standard output on the generation thread for every chunk;
            // selectedStructure is used only here and is not passed to the feature or stored.
            System.out.println("[FormerGrasslands] Chunk " + chunkPos.f_45578_ + "," + chunkPos.f_45579_ + " -> " + selectedStructure);

            // Picks and logs a structure; FORMER_GRASSLANDS_FEATURE places the blocks
            return chunk;
        }, executor);
    }

    /**
     * Sea level sits at -64, below the minimum height of 0 reported on the next line.
     */
    @Override public int m_6337_() { return -64; }
    @Override public int m_142062_() { return 0; }
    /**
     * Every column reports height 0 for every heightmap type.
     */
    @Override public int m_214096_(int i, int j, Heightmap.Types t, LevelHeightAccessor l, RandomState r) { return 0; }
    /**
     * An empty column based at the minimum height.
     */
    @Override public NoiseColumn m_214184_(int i, int j, LevelHeightAccessor l, RandomState r) { return new NoiseColumn(this.m_142062_(), new BlockState[0]); }
    @Override public void m_213600_(List<String> s, RandomState r, BlockPos p) {}

    /**
     * Places the feature in every chunk with no position test, at a position from that chunk and
     * with the level's random source; the result is ignored.
     */
    @Override
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        ModFeatures.FORMER_GRASSLANDS_FEATURE.get().m_225028_(
                NoneFeatureConfiguration.f_67816_,
                level,
                this,
                level.m_213780_(),
                chunk.m_7697_().m_45615_()
        );
    }
}
