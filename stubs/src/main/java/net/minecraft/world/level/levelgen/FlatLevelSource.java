// Stand-in for Minecraft (not served here): the flat overworld terrain: bedrock at the bottom, stone, three dirt, grass top at y=63.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.blending.Blender;

public class FlatLevelSource extends ChunkGenerator {
    public static final Codec<FlatLevelSource> CODEC = BiomeSource.f_47888_.fieldOf("biome_source").xmap(FlatLevelSource::new, g -> g.f_62137_).codec();
    private static final int TOP = 63;

    public FlatLevelSource(BiomeSource biomeSource) { super(biomeSource); }

    @Override protected Codec<? extends ChunkGenerator> m_6909_() { return CODEC; }

    private static BlockState layer(int y, int minY) {
        if (y == minY) return Blocks.f_50752_.m_49966_();
        if (y == TOP) return Blocks.f_50440_.m_49966_();
        return y >= TOP - 3 ? Blocks.f_50493_.m_49966_() : Blocks.f_50069_.m_49966_();
    }

    @Override public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState, StructureManager structures, ChunkAccess chunk) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++)
                for (int y = chunk.m_141937_(); y <= TOP; y++) chunk.m_6978_(pos.m_122178_(x, y, z), layer(y, chunk.m_141937_()), false);
        return CompletableFuture.completedFuture(chunk);
    }

    @Override public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) { return TOP + 1; }

    @Override public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        BlockState[] column = new BlockState[Math.max(0, TOP - level.m_141937_() + 1)];
        for (int i = 0; i < column.length; i++) column[i] = layer(level.m_141937_() + i, level.m_141937_());
        return new NoiseColumn(level.m_141937_(), column);
    }

    // Flat terrain has no carved caves.
    @Override public void m_213679_(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomes, StructureManager structures, ChunkAccess chunk, GenerationStep.Carving step) {
    }

    // The layers are already the surface.
    @Override public void m_214194_(WorldGenRegion region, StructureManager structures, RandomState randomState, ChunkAccess chunk) {
    }

    // No mobs are spawned with the terrain.
    @Override public void m_6929_(WorldGenRegion region) {
    }

    @Override public int m_6331_() { return 384; }

    /**
     * Sea level is 63 here; Minecraft's flat generator reports -63.
     */
    @Override public int m_6337_() { return TOP; }

    @Override public int m_142062_() { return -64; }

    /**
     * Adds a debug line; Minecraft's flat generator adds nothing.
     */
    @Override public void m_213600_(List<String> info, RandomState randomState, BlockPos pos) { info.add("Flat terrain, grass at y=" + TOP); }
}
