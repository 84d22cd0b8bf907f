// Stand-in for Minecraft (not served here): what saving and loading structure pieces may consult (nothing extra here).
package net.minecraft.world.level.levelgen.structure.pieces;

public class StructurePieceSerializationContext {
}
