// Stand-in for Minecraft (not served here): chases the mob's target and hits it when in reach.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob f_25540_;
    private final double speed;
    private final boolean followEvenIfNotSeen;
    private int repath, cooldown;

    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followEvenIfNotSeen) {
        this.f_25540_ = mob; this.speed = speed; this.followEvenIfNotSeen = followEvenIfNotSeen;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    private static boolean valid(LivingEntity t) {
        return t != null && t.m_6084_() && !(t instanceof Player p && (p.m_5833_() || p.m_7500_()));
    }

    /**
     * This check runs on every call and never builds a path, unlike Minecraft, which checks at
     * most once per 20 ticks and needs a path or the target in reach.
     */
    public boolean m_8036_() { return valid(f_25540_.m_5448_()) && f_25540_.m_5448_().m_9236_() == f_25540_.m_9236_(); }
    public boolean m_8045_() { return m_8036_() && (followEvenIfNotSeen || !f_25540_.m_21573_().m_26571_() || f_25540_.m_142582_(f_25540_.m_5448_())); }
    public void m_8056_() { f_25540_.m_21573_().m_5624_(f_25540_.m_5448_(), speed); repath = 0; cooldown = 0; }
    public void m_8041_() { f_25540_.m_21573_().m_26573_(); }

    public void m_8037_() {
        LivingEntity target = f_25540_.m_5448_();
        if (target == null) return;
        f_25540_.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (--repath <= 0) {
            repath = 4 + f_25540_.m_217043_().m_188503_(7);
            f_25540_.m_21573_().m_5624_(target, speed);
        }
        if (cooldown > 0) cooldown--;
        double reach = f_25540_.m_20205_() * 2.0F * f_25540_.m_20205_() * 2.0F + target.m_20205_();
        if (cooldown <= 0 && f_25540_.m_20280_(target) <= reach) {
            cooldown = 20;
            f_25540_.m_7327_(target);
        }
    }
}
