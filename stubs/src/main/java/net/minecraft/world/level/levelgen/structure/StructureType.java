// Stand-in for Minecraft (not served here): a structure type, which names the codec its structures are read with.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

public interface StructureType<S extends Structure> {
    Codec<S> m_226608_();
}
