/*
 * Defines a sprite-sheet particle and the provider that creates it. The provider keeps the sprite
 * set it is given and passes it to every particle it builds, which takes its sprite from that set
 * in its constructor.
 */
package com.example.donotjoin.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class BlackDripParticle extends TextureSheetParticle {

    /**
     * Every field set here is a constant, so setup does not vary with how or where the particle is
     * spawned.
     */
    protected BlackDripParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
        super(level, x, y, z);
        this.m_108339_(sprites);
        this.f_107225_ = 40;
        this.f_107226_ = 0.12F;
        this.f_107663_ = 0.15F;
        // These two are written after the parent constructor, so they replace anything it put
        // there.
        this.f_107215_ = 0.0;
        this.f_107217_ = 0.0;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                       double dx, double dy, double dz) {
            return new BlackDripParticle(level, x, y, z, sprites);
        }
    }
}
