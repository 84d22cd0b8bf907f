// Stand-in for Minecraft (not served here): the status effects used (darkness, slowness).
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect("slowness");
    public static final MobEffect f_216964_ = new MobEffect("darkness");
}
