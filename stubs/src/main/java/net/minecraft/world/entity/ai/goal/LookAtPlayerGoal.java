// Stand-in for Minecraft (not served here): now and then looks at the nearest entity of a class in range.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    protected final Mob f_25512_;
    private final Class<? extends LivingEntity> type;
    private final float range;
    private Entity lookAt;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> type, float range) {
        this.f_25512_ = mob; this.type = type; this.range = range;
        m_7021_(EnumSet.of(Flag.LOOK));
    }

    public boolean m_8036_() {
        if (f_25512_.m_217043_().m_188501_() >= 0.02F) return false;
        lookAt = f_25512_.m_5448_();
        if (lookAt == null) {
            double best = range * range;
            // The search box here grows by range on every axis, while Minecraft grows it only 3
            // blocks vertically when the type is not players.
            for (LivingEntity e : f_25512_.m_9236_().m_45976_(type, f_25512_.m_20191_().m_82400_(range))) {
                double d = e.m_20280_(f_25512_);
                if (e != f_25512_ && e.m_6084_() && d <= best) { best = d; lookAt = e; }
            }
        }
        return lookAt != null;
    }
    public boolean m_8045_() { return lookAt.m_6084_() && f_25512_.m_20280_(lookAt) <= range * range && lookTime > 0; }
    public void m_8056_() { lookTime = 40 + f_25512_.m_217043_().m_188503_(40); }
    public void m_8041_() { lookAt = null; }
    public void m_8037_() {
        f_25512_.m_21563_().m_24946_(lookAt.m_20185_(), lookAt.m_20188_(), lookAt.m_20189_());
        lookTime--;
    }
}
