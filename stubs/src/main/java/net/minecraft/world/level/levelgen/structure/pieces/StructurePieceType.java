// Stand-in for Minecraft (not served here): a structure piece kind, which rebuilds its pieces from saved NBT.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public interface StructurePieceType {
    StructurePiece m_210025_(StructurePieceSerializationContext context, CompoundTag tag);
}
