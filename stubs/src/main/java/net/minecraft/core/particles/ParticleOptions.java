// Stand-in for Minecraft (not served here): what a spawned particle is (its type, plus any options).
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
}
