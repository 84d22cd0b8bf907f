// Stand-in for Minecraft (not served here): the per-world noise state handed to generators (no noise router in the stand-in).
package net.minecraft.world.level.levelgen;

public class RandomState {
}
