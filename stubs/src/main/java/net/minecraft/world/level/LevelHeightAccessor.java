// Stand-in for Minecraft (not served here): a world's vertical range (lowest y and height).
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int m_141937_();

    int m_141928_();

    default int m_151558_() { return m_141937_() + m_141928_(); }

    default boolean m_151570_(net.minecraft.core.BlockPos pos) {
        return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_();
    }
}
