// Stand-in for Minecraft (not served here): how a block is drawn (as a model, or by its block entity renderer).
package net.minecraft.world.level.block;

/**
 * Minecraft also has INVISIBLE.
 */
public enum RenderShape { ENTITYBLOCK_ANIMATED, MODEL }
