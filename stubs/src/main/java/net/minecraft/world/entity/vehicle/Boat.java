// Stand-in for Minecraft (not served here): boats (an entity that falls and floats).
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Boat extends Entity {
    public Boat(EntityType<? extends Boat> type, Level level) { super(type, level); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        moveWithCollisions(m_20184_().f_82479_, m_20184_().f_82480_, m_20184_().f_82481_, 0.0F);
        boolean still = m_20069_() || m_20096_();
        // In water, vertical speed just drops to zero here; Minecraft's boats rise and float.
        m_20334_(m_20184_().f_82479_ * 0.9, still ? 0.0 : m_20184_().f_82480_ - 0.04, m_20184_().f_82481_ * 0.9);
    }
}
