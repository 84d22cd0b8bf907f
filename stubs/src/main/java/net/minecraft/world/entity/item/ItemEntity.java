// Stand-in for Minecraft (not served here): a dropped item stack lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack stack = ItemStack.f_41583_;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        this.stack = stack;
        m_6034_(x, y, z);
    }

    public ItemStack m_32055_() { return stack; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        moveWithCollisions(m_20184_().f_82479_, m_20184_().f_82480_, m_20184_().f_82481_, 0.0F);
        // Horizontal speed halves on each tick here, while Minecraft keeps about 98% of it in the
        // air.
        m_20334_(m_20184_().f_82479_ * 0.5, m_20096_() ? 0.0 : m_20184_().f_82480_ * 0.98 - 0.04, m_20184_().f_82481_ * 0.5);
        if (f_19797_ >= 6000) m_146870_();
    }
}
