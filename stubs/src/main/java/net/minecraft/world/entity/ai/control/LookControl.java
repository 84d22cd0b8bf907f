// Stand-in for Minecraft (not served here): turns a mob's head and pitch toward a wanted point.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob f_24937_;
    protected float f_24938_, f_24939_;
    protected int lookAtCooldown;
    protected double f_24941_, f_24942_, f_24943_;

    public LookControl(Mob mob) { this.f_24937_ = mob; }

    public void m_24960_(Entity e, float yMaxRot, float xMaxRot) { m_24950_(e.m_20185_(), e.m_20188_(), e.m_20189_(), yMaxRot, xMaxRot); }
    public void m_24946_(double x, double y, double z) { m_24950_(x, y, z, f_24937_.m_21529_(), f_24937_.m_8132_()); }
    public void m_24950_(double x, double y, double z, float yMaxRot, float xMaxRot) {
        f_24941_ = x; f_24942_ = y; f_24943_ = z; f_24938_ = yMaxRot; f_24939_ = xMaxRot; lookAtCooldown = 2;
    }

    public void m_8128_() {
        if (lookAtCooldown > 0) {
            lookAtCooldown--;
            double dx = f_24941_ - f_24937_.m_20185_(), dz = f_24943_ - f_24937_.m_20189_(), dy = f_24942_ - f_24937_.m_20188_();
            float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
            float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
            f_24937_.f_20885_ = approach(f_24937_.f_20885_, yaw, f_24938_);
            f_24937_.m_146926_(approach(f_24937_.m_146909_(), pitch, f_24939_));
        } else {
            f_24937_.m_146926_(0.0F);
            f_24937_.f_20885_ = approach(f_24937_.f_20885_, f_24937_.f_20883_, 10.0F);
        }
        // The head is held within the max yaw of the body on every tick, while Minecraft clamps it
        // only while the mob's navigation has a path in progress.
        float rel = wrap(f_24937_.f_20885_ - f_24937_.f_20883_);
        float max = f_24937_.m_8085_();
        if (rel > max) f_24937_.f_20885_ = f_24937_.f_20883_ + max;
        if (rel < -max) f_24937_.f_20885_ = f_24937_.f_20883_ - max;
    }

    public static float wrap(float a) {
        a %= 360.0F;
        if (a >= 180.0F) a -= 360.0F;
        if (a < -180.0F) a += 360.0F;
        return a;
    }

    /** From {@code from} toward {@code to} by at most {@code max} degrees, the short way round. */
    public static float approach(float from, float to, float max) {
        float d = Math.max(-max, Math.min(max, wrap(to - from)));
        return from + d;
    }
}
