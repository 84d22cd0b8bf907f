// Stand-in for Minecraft (not served here): old/new terrain blending input (none in the stand-in: every chunk is new).
package net.minecraft.world.level.levelgen.blending;

public class Blender {
}
