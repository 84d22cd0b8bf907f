// Stand-in for Minecraft (not served here): a chunk that belongs to a level; creates and drops block entities as blocks change.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk extends ChunkAccess {
    private final Level level;
    // 0 = new, 1 = terrain generated, 2 = decorated, 3 = full (its neighbours decorated too).
    public int status;

    public LevelChunk(Level level, ChunkPos pos) {
        super(pos, level.m_141937_(), level.m_141928_());
        this.level = level;
    }

    public Level m_62953_() { return level; }

    @Override public BlockState m_6978_(BlockPos pos, BlockState state, boolean moved) {
        BlockState old = super.m_6978_(pos, state, moved);
        // Returns the unchanged block; Minecraft returns null when nothing changes.
        if (old == state) return old;
        BlockPos at = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        BlockEntity be = blockEntities.get(at);
        if (be != null && old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(at);
            be = null;
        }
        if (be != null) be.m_155250_(state);
        else if (state.m_60734_() instanceof EntityBlock eb) {
            be = eb.m_142194_(at, state);
            if (be != null) {
                be.m_142339_(level);
                blockEntities.put(at, be);
            }
        }
        return old;
    }
}
