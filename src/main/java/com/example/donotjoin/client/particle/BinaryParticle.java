package com.example.donotjoin.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A weightless binary digit that drifts with the small spawn velocity it is given, as in the burst
 * at the binary dimension's arrival point.
 */
public class BinaryParticle extends TextureSheetParticle {

    /**
     * dx, dy and dz are kept unscaled, so a caller that wants still digits must pass zero.
     */
    protected BinaryParticle(ClientLevel level, double x, double y, double z,
                             double dx, double dy, double dz, SpriteSet sprites) {
        super(level, x, y, z);
        // Each particle picks a random sprite from the set, so a burst mixes the digits.
        this.m_108339_(sprites);
        // 30 ticks is one and a half seconds at 20 ticks a second, three times a glitch speck's
        // 10.
        this.f_107225_ = 30;
        // With 0.0F here, only the spawn velocity moves the digit.
        this.f_107226_ = 0.0F;
        this.f_107663_ = 0.1F;
        this.f_107215_ = dx;
        this.f_107216_ = dy;
        this.f_107217_ = dz;
    }

    @Override
    public ParticleRenderType m_7556_() {
        // Same render type as GlitchParticle and ZeroParticle.
        return ParticleRenderType.f_107430_;
    }

    /**
     * Factory registered for the particle type. One provider holds a single SpriteSet that every
     * particle it creates shares.
     */
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                       double dx, double dy, double dz) {
            // The type argument is unused. Every particle from this provider gets the shared
            // sprites and the caller's velocity unchanged.
            return new BinaryParticle(level, x, y, z, dx, dy, dz, sprites);
        }
    }
}
