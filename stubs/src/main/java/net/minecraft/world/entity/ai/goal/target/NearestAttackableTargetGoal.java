// Stand-in for Minecraft (not served here): picks the nearest living entity of a class within follow range as the mob's target.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    protected final Mob f_26135_;
    private final Class<T> type;
    private final boolean mustSee;
    private final int interval;
    private final Predicate<LivingEntity> test;
    private LivingEntity found;
    private int unseen;

    public NearestAttackableTargetGoal(Mob mob, Class<T> type, boolean mustSee) {
        this(mob, type, 10, mustSee, false, null);
    }

    /** test narrows which entities may be picked; mustReach is not followed here (paths are straight lines). */
    public NearestAttackableTargetGoal(Mob mob, Class<T> type, int interval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> test) {
        this.f_26135_ = mob; this.type = type; this.mustSee = mustSee; this.interval = interval; this.test = test;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    private double range() { return f_26135_.m_21133_(Attributes.f_22277_); }

    private boolean valid(LivingEntity e) {
        return e != f_26135_ && e.m_6084_() && !(e instanceof Player p && (p.m_5833_() || p.m_7500_()));
    }

    public boolean m_8036_() {
        // An interval of 0 or less still goes to the random draw here; Minecraft skips the draw in
        // that case.
        if (f_26135_.m_217043_().m_188503_(interval) != 0) return false;
        found = null;
        double best = range() * range();
        // The box grows by the follow range on every axis here, while Minecraft grows it only 4
        // blocks vertically.
        for (T e : f_26135_.m_9236_().m_45976_(type, f_26135_.m_20191_().m_82400_(range()))) {
            double d = e.m_20280_(f_26135_);
            if (valid(e) && (test == null || test.test(e)) && d <= best && (!mustSee || f_26135_.m_142582_(e))) { best = d; found = e; }
        }
        return found != null;
    }

    public boolean m_8045_() {
        LivingEntity t = f_26135_.m_5448_();
        if (t == null || !valid(t) || t.m_9236_() != f_26135_.m_9236_() || f_26135_.m_20280_(t) > range() * range()) return false;
        if (mustSee) unseen = f_26135_.m_142582_(t) ? 0 : unseen + 1;
        return unseen <= 60;
    }

    public void m_8056_() { f_26135_.m_6710_(found); unseen = 0; }
    public void m_8041_() { f_26135_.m_6710_(null); }
}
