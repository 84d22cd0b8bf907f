// Stand-in for Minecraft (not served here): the structure sets a generator places in its world.
package net.minecraft.world.level.chunk;

import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.StructureSet;

public class ChunkGeneratorStructureState {
    private final List<StructureSet> sets;

    private ChunkGeneratorStructureState(List<StructureSet> sets) { this.sets = sets; }

    public static ChunkGeneratorStructureState m_255343_(RandomState randomState, long seed, BiomeSource biomeSource, Stream<Holder<StructureSet>> sets) {
        // Keeps every set; Minecraft's drops sets whose structures have no biome in the biome
        // source.
        return new ChunkGeneratorStructureState(sets.map(Holder::m_203334_).toList());
    }

    public List<StructureSet> sets() { return sets; }
}
