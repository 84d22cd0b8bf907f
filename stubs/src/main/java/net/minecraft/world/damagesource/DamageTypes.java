// Stand-in for Minecraft (not served here): the damage kinds used.
package net.minecraft.world.damagesource;

public class DamageTypes {
    public static final DamageType f_268612_ = new DamageType("inWall");
    public static final DamageType f_268671_ = new DamageType("fall");
    public static final DamageType f_268464_ = new DamageType("mob");
    public static final DamageType f_286979_ = new DamageType("genericKill");
    public static final DamageType f_268724_ = new DamageType("outOfWorld");
}
