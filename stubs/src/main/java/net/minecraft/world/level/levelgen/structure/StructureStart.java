// Stand-in for Minecraft (not served here): where a structure starts and its pieces; places the pieces inside a chunk.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class StructureStart {
    public static final StructureStart f_73561_ = new StructureStart(null, new ChunkPos(0, 0), 0, List.of());

    private final List<StructurePiece> pieces;

    public StructureStart(Structure structure, ChunkPos chunkPos, int references, List<StructurePiece> pieces) { this.pieces = pieces; }

    public boolean m_73603_() { return !pieces.isEmpty(); }

    public List<StructurePiece> m_73602_() { return pieces; }

    // Builds the parts of every piece that fall inside the chunk's box.
    public void m_226850_(WorldGenLevel level, StructureManager structures, ChunkGenerator generator, RandomSource random, BoundingBox chunkBox, ChunkPos chunk) {
        if (pieces.isEmpty()) return;
        // Minecraft's pivot is the first piece's box bottom centre, not the chunk's origin.
        for (StructurePiece p : pieces)
            if (p.f_73383_.m_71049_(chunkBox)) p.m_213694_(level, structures, generator, random, chunkBox, chunk, chunk.m_45615_());
    }
}
