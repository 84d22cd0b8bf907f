package com.example.donotjoin.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A fragment of Zero's burst. ZeroEntity sends each one with count 0, so dx, dy and dz arrive as
 * this particle's own motion and it flies off along them, pulled down by light gravity.
 */
public class ZeroParticle extends TextureSheetParticle {

    /**
     * Motion is stored unscaled, so whatever speed ZeroEntity puts into dx, dy and dz is the speed
     * the fragment leaves with.
     */
    protected ZeroParticle(ClientLevel level, double x, double y, double z,
                           double dx, double dy, double dz, SpriteSet sprites) {
        super(level, x, y, z);
        this.m_108339_(sprites);
        // 25 ticks, a little under BinaryParticle's 30 and well over GlitchParticle's 10.
        this.f_107225_ = 25;
        // A pull of 0.3F bends the path downward. BinaryParticle's 0.0F keeps its digits on a
        // straight line.
        this.f_107226_ = 0.3F;
        this.f_107663_ = 0.15F;
        this.f_107215_ = dx;
        this.f_107216_ = dy;
        this.f_107217_ = dz;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    /**
     * Factory registered for both zero particle types. One provider holds a single SpriteSet that
     * every particle it creates shares.
     */
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                       double dx, double dy, double dz) {
            // The type is never checked, so both zero particle types look and move the same.
            return new ZeroParticle(level, x, y, z, dx, dy, dz, sprites);
        }
    }
}
