// Stand-in for Minecraft (not served here): a client particle with position, velocity, gravity, friction, age and lifetime.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel level;
    protected final RandomSource random = RandomSource.m_216327_();
    protected double x, y, z;
    protected double f_107215_, f_107216_, f_107217_;
    protected int age, f_107225_;
    protected float f_107226_, friction = 0.98f;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.f_107225_ = (int) (4f / (random.m_188501_() * 0.9f + 0.1f));
    }

    public abstract ParticleRenderType m_7556_();

    public void m_5989_() {
        if (age++ >= f_107225_) {
            m_107274_();
            return;
        }
        f_107216_ -= 0.04 * f_107226_;
        // The velocity is added to the position directly, without the real move() and its block
        // collision, on-ground slowdown or previous-position tracking.
        x += f_107215_;
        y += f_107216_;
        z += f_107217_;
        f_107215_ *= friction;
        f_107216_ *= friction;
        f_107217_ *= friction;
    }

    public void m_107274_() { removed = true; }

    public boolean m_107276_() { return !removed; }
}
