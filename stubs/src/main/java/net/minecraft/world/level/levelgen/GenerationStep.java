// Stand-in for Minecraft (not served here): the carving steps of chunk generation.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    public enum Carving { AIR, LIQUID }
}
