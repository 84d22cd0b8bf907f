// Stand-in for Minecraft (not served here): a mob's path target (a point or an entity) followed in a straight line.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    private Entity targetEntity;
    private double tx, ty, tz, speed;
    private boolean active;

    protected PathNavigation(Mob mob, Level level) { this.f_26494_ = mob; this.f_26495_ = level; }

    /**
     * Any point is taken and true returned without building a path, unlike Minecraft, which
     * returns false when it finds no path there.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        targetEntity = null; tx = x; ty = y; tz = z; this.speed = speed; active = true;
        return true;
    }
    public boolean m_5624_(Entity e, double speed) {
        if (e == null || e.m_9236_() != f_26494_.m_9236_()) return false;
        targetEntity = e; this.speed = speed; active = true;
        return true;
    }
    public void m_26573_() { active = false; targetEntity = null; }
    public boolean m_26571_() { return !active; }
    public boolean m_26572_() { return active; }

    public void m_7638_() {
        if (!active) return;
        if (targetEntity != null) {
            if (targetEntity.m_213877_() || targetEntity.m_9236_() != f_26494_.m_9236_()) { m_26573_(); return; }
            tx = targetEntity.m_20185_(); ty = targetEntity.m_20186_(); tz = targetEntity.m_20189_();
        }
        double dx = tx - f_26494_.m_20185_(), dz = tz - f_26494_.m_20189_();
        double reach = targetEntity != null ? (f_26494_.m_20205_() + targetEntity.m_20205_()) / 2.0 + 0.5 : 0.5;
        if (dx * dx + dz * dz <= reach * reach) { m_26573_(); return; }
        f_26494_.m_21566_().m_6849_(tx, ty, tz, speed);
    }
}
