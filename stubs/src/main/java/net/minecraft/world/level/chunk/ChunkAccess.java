// Stand-in for Minecraft (not served here): a chunk's stored blocks (16x16x16 sections), heightmaps, block entities and structure starts.
package net.minecraft.world.level.chunk;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class ChunkAccess implements BlockGetter {
    private final ChunkPos pos;
    private final int minY;
    private final int height;
    private final BlockState[][] sections;
    private final Map<Heightmap.Types, Heightmap> heightmaps = new EnumMap<>(Heightmap.Types.class);
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<Structure, StructureStart> starts = new HashMap<>();
    private boolean unsaved;

    public ChunkAccess(ChunkPos pos, int minY, int height) {
        this.pos = pos;
        this.minY = minY;
        this.height = height;
        this.sections = new BlockState[(height + 15) >> 4][];
        for (Heightmap.Types t : Heightmap.Types.values()) heightmaps.put(t, new Heightmap(this, t));
    }

    public ChunkPos m_7697_() { return pos; }

    @Override public int m_141937_() { return minY; }

    @Override public int m_141928_() { return height; }

    private static int index(int x, int y, int z) { return (y & 15) << 8 | (z & 15) << 4 | (x & 15); }

    // Block at chunk-local x/z (any block x/z is masked to the chunk) and world y.
    public BlockState get(int x, int y, int z) {
        int s = (y - minY) >> 4;
        if (y < minY || s >= sections.length || sections[s] == null) return Blocks.f_50016_.m_49966_();
        BlockState state = sections[s][index(x, y, z)];
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    @Override public BlockState m_8055_(BlockPos pos) { return get(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()); }

    @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    // Stores a block (x/z masked to this chunk), updates the heightmaps and returns the block that was there.
    public BlockState m_6978_(BlockPos pos, BlockState state, boolean moved) {
        int x = pos.m_123341_() & 15, y = pos.m_123342_(), z = pos.m_123343_() & 15;
        int s = (y - minY) >> 4;
        if (y < minY || s >= sections.length) return state;
        BlockState old = get(x, y, z);
        // An unchanged block gives back the same state here, whereas Minecraft's LevelChunk
        // returns null.
        if (old == state) return state;
        if (sections[s] == null) sections[s] = new BlockState[4096];
        sections[s][index(x, y, z)] = state;
        for (Heightmap h : heightmaps.values()) h.m_64249_(x, y, z, state);
        unsaved = true;
        return old;
    }

    public Heightmap m_6005_(Heightmap.Types type) { return heightmaps.get(type); }

    public BlockEntity blockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public Collection<BlockEntity> blockEntities() { return blockEntities.values(); }

    /**
     * Returns the live, writable map; Minecraft's getAllStarts hands out an unmodifiable view.
     */
    public Map<Structure, StructureStart> m_6633_() { return starts; }

    public StructureStart m_213652_(Structure structure) { return starts.get(structure); }

    public void m_213792_(Structure structure, StructureStart start) {
        starts.put(structure, start);
        unsaved = true;
    }

    public void m_8092_(boolean unsaved) { this.unsaved = unsaved; }
}
