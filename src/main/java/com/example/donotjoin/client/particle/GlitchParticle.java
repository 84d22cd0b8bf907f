package com.example.donotjoin.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A short-lived glitch speck that hangs in place where the Glitch entity scatters it; the spawn
 * velocity is ignored.
 */
public class GlitchParticle extends TextureSheetParticle {

    /**
     * There are no velocity parameters, so any spread has to come from where the specks are
     * spawned.
     */
    protected GlitchParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
        super(level, x, y, z);
        this.m_108339_(sprites);
        // Half a second, so the specks flicker in and out around the entity.
        this.f_107225_ = 10;
        this.f_107226_ = 0.0F;
        // 0.12F sits between BinaryParticle's 0.1F and ZeroParticle's 0.15F.
        this.f_107663_ = 0.12F;
        // Motion is written as zero after super, so the speck stays put whatever the base
        // constructor leaves in these fields.
        this.f_107215_ = 0.0;
        this.f_107216_ = 0.0;
        this.f_107217_ = 0.0;
    }

    @Override
    public ParticleRenderType m_7556_() {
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
            // dx, dy and dz are dropped here, and the type argument is unused too.
            return new GlitchParticle(level, x, y, z, sprites);
        }
    }
}
