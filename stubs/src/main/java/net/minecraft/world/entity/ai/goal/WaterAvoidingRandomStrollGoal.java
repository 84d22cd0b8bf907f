// Stand-in for Minecraft (not served here): now and then walks to a random dry spot within 10 blocks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    protected final PathfinderMob f_25725_;
    private final double speed;
    private double wx, wy, wz;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) {
        this.f_25725_ = mob; this.speed = speed; m_7021_(EnumSet.of(Flag.MOVE));
    }

    public boolean m_8036_() {
        if (f_25725_.m_217043_().m_188503_(120) != 0) return false;
        // Only the mob's own height is tried here, while Minecraft searches up to 7 blocks up or
        // down for a walkable land spot.
        wx = f_25725_.m_20185_() + f_25725_.m_217043_().m_188503_(21) - 10;
        wy = f_25725_.m_20186_();
        wz = f_25725_.m_20189_() + f_25725_.m_217043_().m_188503_(21) - 10;
        BlockPos p = new BlockPos((int) Math.floor(wx), (int) Math.floor(wy), (int) Math.floor(wz));
        return f_25725_.m_9236_().m_6425_(p).m_76178_() && f_25725_.m_9236_().m_6425_(p.m_7495_()).m_76178_();
    }
    public boolean m_8045_() { return !f_25725_.m_21573_().m_26571_(); }
    public void m_8056_() { f_25725_.m_21573_().m_26519_(wx, wy, wz, speed); }
    public void m_8041_() { f_25725_.m_21573_().m_26573_(); }
}
