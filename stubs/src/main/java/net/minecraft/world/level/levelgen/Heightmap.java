// Stand-in for Minecraft (not served here): per column of a chunk, the first y above the highest block of a kind.
package net.minecraft.world.level.levelgen;

import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public class Heightmap {
    private final ChunkAccess chunk;
    private final Types type;
    private final int[] heights = new int[256];

    public Heightmap(ChunkAccess chunk, Types type) {
        this.chunk = chunk;
        this.type = type;
        java.util.Arrays.fill(heights, chunk.m_141937_());
    }

    // First free y above the highest matching block in the column (the level's bottom when there is none).
    public int m_64242_(int x, int z) { return heights[x & 15 | (z & 15) << 4]; }

    // Notes a block placed at chunk-local x/z; returns whether the column's height changed.
    public boolean m_64249_(int x, int y, int z, BlockState state) {
        int i = x & 15 | (z & 15) << 4, h = heights[i];
        if (y < h - 1) return false;
        if (type.matches.test(state)) {
            if (y < h) return false;
            heights[i] = y + 1;
            return true;
        }
        if (y != h - 1) return false;
        heights[i] = scan(x, y - 1, z);
        return true;
    }

    private int scan(int x, int from, int z) {
        for (int y = from; y >= chunk.m_141937_(); y--) if (type.matches.test(chunk.get(x, y, z))) return y + 1;
        return chunk.m_141937_();
    }

    // Recomputes the given heightmaps of a chunk from its stored blocks.
    public static void m_64256_(ChunkAccess chunk, Set<Types> types) {
        for (Types t : types) {
            Heightmap h = chunk.m_6005_(t);
            for (int i = 0; i < 256; i++) h.heights[i] = h.scan(i & 15, chunk.m_151558_() - 1, i >> 4);
        }
    }

    public enum Types {
        WORLD_SURFACE_WG(s -> !s.m_60795_()),
        WORLD_SURFACE(s -> !s.m_60795_()),
        OCEAN_FLOOR_WG(BlockState::m_280296_),
        OCEAN_FLOOR(BlockState::m_280296_),
        MOTION_BLOCKING(s -> s.m_280296_() || !s.m_60819_().m_76178_()),
        MOTION_BLOCKING_NO_LEAVES(s -> (s.m_280296_() || !s.m_60819_().m_76178_()) && !s.m_204336_(BlockTags.f_13035_));

        final Predicate<BlockState> matches;

        Types(Predicate<BlockState> matches) { this.matches = matches; }
    }
}
