// Stand-in for Minecraft (not served here): spawn categories of entity types.
package net.minecraft.world.entity;

/**
 * Minecraft has more categories, such as ambient.
 */
public enum MobCategory { MONSTER, CREATURE, MISC }
