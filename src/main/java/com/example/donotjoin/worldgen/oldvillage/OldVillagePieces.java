package com.example.donotjoin.worldgen.oldvillage;

import com.example.donotjoin.registry.ModStructures;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

/**
 * The old village's one piece: its marker on the surface at the village's start.
 */
public final class OldVillagePieces {

    /**
     * Holds static helpers only and is never instantiated.
     */
    private OldVillagePieces() {}

    /**
     * OutCastSpawnEvent looks for this block as the village marker, so each village carries one.
     */
    private static final BlockState MARKER = Blocks.f_50680_.m_49966_();

    /**
     * The box is the single block at surface, so the piece overlaps one chunk and the marker is
     * placed exactly once.
     */
    static void addPieces(StructurePiecesBuilder builder, BlockPos surface) {
        int x = surface.m_123341_();
        int y = surface.m_123342_();
        int z = surface.m_123343_();
        builder.m_142679_(new VillagePiece(new BoundingBox(x, y, z, x, y, z)));
    }

    public static class VillagePiece extends StructurePiece {

        VillagePiece(BoundingBox box) {
            super(ModStructures.OLD_VILLAGE_PIECE.get(), 0, box);
        }

        /**
         * The base class restores the one-block box, which is all the piece needs.
         */
        public VillagePiece(CompoundTag tag) {
            super(ModStructures.OLD_VILLAGE_PIECE.get(), tag);
        }

        /**
         * Writes nothing extra. The marker is a constant and the box is stored by the base class.
         */
        @Override
        protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        }

        /**
         * Called once for every chunk the piece overlaps; the marker is written only from the chunk
         * that holds it.
         */
        @Override
        public void m_213694_(WorldGenLevel level, StructureManager structures, ChunkGenerator generator,
                RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot) {
            // The box's minimum corner. With a one-block box, this is the marker position itself.
            BlockPos pos = new BlockPos(this.f_73383_.m_162395_(), this.f_73383_.m_162396_(), this.f_73383_.m_162398_());
            if (chunkBox.m_71051_(pos)) {
                // Flag 2 sends the change to clients without updating neighbouring blocks during
                // worldgen.
                level.m_7731_(pos, MARKER, 2);
            }
        }
    }
}
