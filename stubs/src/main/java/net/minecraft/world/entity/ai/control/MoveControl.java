// Stand-in for Minecraft (not served here): moves a mob straight toward a wanted position at attribute speed x modifier.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    protected final Mob f_24974_;
    protected double f_24975_, f_24976_, f_24977_, f_24978_;
    private boolean wanted;

    public MoveControl(Mob mob) { this.f_24974_ = mob; }

    public void m_6849_(double x, double y, double z, double speed) {
        f_24975_ = x; f_24976_ = y; f_24977_ = z; f_24978_ = speed; wanted = true;
    }

    public void m_8126_() {
        if (!wanted) return;
        wanted = false;
        double dx = f_24975_ - f_24974_.m_20185_(), dz = f_24977_ - f_24974_.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist < 1.0E-4) return;
        // Sets velocity directly, capped at the remaining distance, while Minecraft's move control
        // sets forward speed and jumps toward higher targets.
        double speed = Math.min(dist, f_24974_.m_21133_(Attributes.f_22279_) * f_24978_);
        f_24974_.m_20334_(dx / dist * speed, f_24974_.m_20184_().f_82480_, dz / dist * speed);
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        f_24974_.m_146922_(LookControl.approach(f_24974_.m_146908_(), yaw, 90.0F));
        f_24974_.f_20883_ = f_24974_.m_146908_();
    }
}
