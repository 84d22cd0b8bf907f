// Stand-in for Minecraft (not served here): what a level or generation region lets code change (blocks, sounds, entities).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends LevelReader, EntityGetter {
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    MinecraftServer m_7654_();

    RandomSource m_213780_();

    boolean m_7967_(Entity entity);

    void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

    /**
     * Always sets air and ignores moving; Minecraft leaves the position's fluid behind.
     */
    default boolean m_7471_(BlockPos pos, boolean moving) {
        return m_7731_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3);
    }
}
