// Stand-in for Minecraft (not served here): the level view features and templates write to during generation.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {
    long m_7328_();
}
