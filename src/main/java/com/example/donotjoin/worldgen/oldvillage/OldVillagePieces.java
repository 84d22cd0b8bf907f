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
 * Pieces of the old village: one well in the middle and four plain cobblestone houses nine blocks
 * away on each side, their doors facing the well.
 */
public final class OldVillagePieces {

    private OldVillagePieces() {}

    private static final int WELL = 0;
    private static final int HOUSE = 1;

    private static final BlockState COBBLE = Blocks.f_50652_.m_49966_();
    private static final BlockState WATER = Blocks.f_49990_.m_49966_();
    private static final BlockState GLASS = Blocks.f_50058_.m_49966_();
    private static final BlockState AIR = Blocks.f_50016_.m_49966_();
    /**
     * OutCastSpawnEvent looks for this block as the village marker, so each village carries one.
     */
    private static final BlockState MARKER = Blocks.f_50680_.m_49966_();

    /**
     * Every box starts three blocks below the floor, and the floor replaces the ground block under
     * the surface point, so a relative y of 3 is ground level.
     */
    static void addPieces(StructurePiecesBuilder builder, BlockPos surface) {
        int x = surface.m_123341_();
        int y = surface.m_123342_() - 4;
        int z = surface.m_123343_();
        builder.m_142679_(new VillagePiece(WELL, 0, new BoundingBox(x - 2, y, z - 2, x + 1, y + 8, z + 1)));
        // Door sides: 0 north (-z), 1 east (+x), 2 south (+z), 3 west (-x); each faces the well.
        int[][] houses = {{9, 0, 3}, {-9, 0, 1}, {0, 9, 0}, {0, -9, 2}};
        for (int[] h : houses) {
            int hx = x + h[0];
            int hz = z + h[1];
            builder.m_142679_(new VillagePiece(HOUSE, h[2], new BoundingBox(hx - 2, y, hz - 2, hx + 2, y + 7, hz + 2)));
        }
    }

    public static class VillagePiece extends StructurePiece {
        private final int kind;
        private final int door;

        VillagePiece(int kind, int door, BoundingBox box) {
            super(ModStructures.OLD_VILLAGE_PIECE.get(), 0, box);
            this.kind = kind;
            this.door = door;
        }

        /**
         * The base class restores the bounding box from the tag; kind and door side come from the
         * two ints saved below.
         */
        public VillagePiece(CompoundTag tag) {
            super(ModStructures.OLD_VILLAGE_PIECE.get(), tag);
            this.kind = tag.m_128451_("Kind");
            this.door = tag.m_128451_("Door");
        }

        @Override
        protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
            tag.m_128405_("Kind", this.kind);
            tag.m_128405_("Door", this.door);
        }

        /**
         * Called once for every chunk the piece overlaps; only blocks inside that chunk's box are
         * written.
         */
        @Override
        public void m_213694_(WorldGenLevel level, StructureManager structures, ChunkGenerator generator,
                RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot) {
            if (this.kind == WELL) {
                buildWell(level, chunkBox);
            } else {
                buildHouse(level, chunkBox);
            }
        }

        /**
         * 4x4 cobblestone well: 2x2 water two deep, a rim above ground, corner posts and a roof with
         * the marker on top.
         */
        private void buildWell(WorldGenLevel level, BoundingBox chunkBox) {
            for (int x = 0; x < 4; x++) {
                for (int z = 0; z < 4; z++) {
                    boolean edge = x == 0 || x == 3 || z == 0 || z == 3;
                    boolean corner = (x == 0 || x == 3) && (z == 0 || z == 3);
                    set(level, chunkBox, x, 1, z, COBBLE);
                    set(level, chunkBox, x, 2, z, edge ? COBBLE : WATER);
                    set(level, chunkBox, x, 3, z, edge ? COBBLE : WATER);
                    set(level, chunkBox, x, 4, z, edge ? COBBLE : AIR);
                    set(level, chunkBox, x, 5, z, corner ? COBBLE : AIR);
                    set(level, chunkBox, x, 6, z, corner ? COBBLE : AIR);
                    set(level, chunkBox, x, 7, z, COBBLE);
                }
            }
            set(level, chunkBox, 1, 8, 1, MARKER);
        }

        /**
         * 5x5 cobblestone house on a foundation that fills any air below it: floor, three-high
         * walls, a flat roof, a two-high doorway on the door side and a glass window on the others.
         */
        private void buildHouse(WorldGenLevel level, BoundingBox chunkBox) {
            for (int x = 0; x < 5; x++) {
                for (int z = 0; z < 5; z++) {
                    boolean wall = x == 0 || x == 4 || z == 0 || z == 4;
                    for (int y = 2; y >= 0; y--) {
                        BlockPos pos = at(x, y, z);
                        if (!chunkBox.m_71051_(pos) || !level.m_8055_(pos).m_60795_()) break;
                        level.m_7731_(pos, COBBLE, 2);
                    }
                    set(level, chunkBox, x, 3, z, COBBLE);
                    for (int y = 4; y <= 6; y++) {
                        set(level, chunkBox, x, y, z, wall ? COBBLE : AIR);
                    }
                    set(level, chunkBox, x, 7, z, COBBLE);
                }
            }
            int[] wallX = {2, 4, 2, 0};
            int[] wallZ = {0, 2, 4, 2};
            for (int side = 0; side < 4; side++) {
                if (side == this.door) {
                    set(level, chunkBox, wallX[side], 4, wallZ[side], AIR);
                    set(level, chunkBox, wallX[side], 5, wallZ[side], AIR);
                } else {
                    set(level, chunkBox, wallX[side], 5, wallZ[side], GLASS);
                }
            }
        }

        private BlockPos at(int x, int y, int z) {
            return new BlockPos(this.f_73383_.m_162395_() + x, this.f_73383_.m_162396_() + y, this.f_73383_.m_162398_() + z);
        }

        private void set(WorldGenLevel level, BoundingBox chunkBox, int x, int y, int z, BlockState state) {
            BlockPos pos = at(x, y, z);
            if (chunkBox.m_71051_(pos)) {
                level.m_7731_(pos, state, 2);
            }
        }
    }
}
