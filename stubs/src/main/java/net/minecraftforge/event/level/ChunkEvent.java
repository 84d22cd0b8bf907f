// Stand-in for Forge (not served here): chunk events; Load is posted when a chunk is fully generated and loaded.
package net.minecraftforge.event.level;

import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;

public class ChunkEvent extends LevelEvent {
    private final ChunkAccess chunk;

    public ChunkEvent(LevelChunk chunk) {
        super(chunk.m_62953_());
        this.chunk = chunk;
    }

    public ChunkAccess getChunk() { return chunk; }

    public static class Load extends ChunkEvent {
        public Load(LevelChunk chunk) { super(chunk); }
    }
}
