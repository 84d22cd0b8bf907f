// Stand-in for Minecraft (not served here): the view generators and features write through; neighbours get terrain only.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;

public class WorldGenRegion implements WorldGenLevel {
    private final ServerLevel level;

    public WorldGenRegion(ServerLevel level) { this.level = level; }

    private LevelChunk chunk(BlockPos pos) { return level.chunk(pos.m_123341_() >> 4, pos.m_123343_() >> 4, false); }

    @Override public ServerLevel m_6018_() { return level; }

    @Override public long m_7328_() { return level.m_7328_(); }

    @Override public int m_141937_() { return level.m_141937_(); }

    @Override public int m_141928_() { return level.m_141928_(); }

    @Override public BlockState m_8055_(BlockPos pos) { return m_151570_(pos) ? Blocks.f_50016_.m_49966_() : chunk(pos).m_8055_(pos); }

    @Override public BlockEntity m_7702_(BlockPos pos) { return m_151570_(pos) ? null : chunk(pos).blockEntity(pos); }

    @Override public int m_6924_(Heightmap.Types type, int x, int z) {
        return level.chunk(x >> 4, z >> 4, false).m_6005_(type).m_64242_(x & 15, z & 15);
    }

    /**
     * Writes to any chunk the level returns, with no check that it lies inside the region, unlike
     * Minecraft's region, which refuses writes outside its writable chunk range.
     */
    @Override public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return !m_151570_(pos) && chunk(pos).m_6978_(pos, state, false) != state;
    }

    @Override public MinecraftServer m_7654_() { return level.m_7654_(); }

    @Override public RandomSource m_213780_() { return level.m_213780_(); }

    @Override public boolean m_7967_(Entity entity) { return level.m_7967_(entity); }

    @Override public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        level.m_5594_(except, pos, sound, source, volume, pitch);
    }

    @Override public List<Entity> entityList() { return level.entityList(); }
}
