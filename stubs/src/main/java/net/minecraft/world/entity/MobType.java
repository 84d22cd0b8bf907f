// Stand-in for Minecraft (not served here): the kind of a mob (undefined here).
package net.minecraft.world.entity;

/**
 * Only undefined exists; Minecraft also has undead, arthropod and water.
 */
public class MobType {
    public static final MobType f_21640_ = new MobType();
}
