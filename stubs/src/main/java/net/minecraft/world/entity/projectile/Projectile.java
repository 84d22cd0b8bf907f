// Stand-in for Minecraft (not served here): projectiles (fly along their motion under gravity; gone when they hit a block).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Projectile extends Entity {
    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        // Minecraft's base projectile does not move itself; its subclasses do.
        net.minecraft.world.phys.Vec3 from = m_20182_(), m = m_20184_();
        moveWithCollisions(m.f_82479_, m.f_82480_, m.f_82481_, 0.0F);
        if (m_20182_().m_82557_(from.m_82549_(m)) > 1.0E-6) { m_146870_(); return; }
        m_20334_(m_20184_().f_82479_ * 0.99, m_20184_().f_82480_ * 0.99 - 0.05, m_20184_().f_82481_ * 0.99);
    }
}
