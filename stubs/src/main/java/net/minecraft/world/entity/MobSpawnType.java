// Stand-in for Minecraft (not served here): why a mob was spawned.
package net.minecraft.world.entity;

/**
 * Minecraft has more reasons, such as spawner and breeding.
 */
public enum MobSpawnType { NATURAL, SPAWN_EGG, COMMAND, EVENT, MOB_SUMMONED }
