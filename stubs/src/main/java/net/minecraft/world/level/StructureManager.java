// Stand-in for Minecraft (not served here): structure lookups for generation (the stand-in places no structure starts).
package net.minecraft.world.level;

/**
 * Empty here: none of Minecraft's structure queries exist.
 */
public class StructureManager {
}
