// Stand-in for Minecraft (not served here): a particle showing one sprite of its set, at a quad size.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends Particle {
    protected TextureAtlasSprite sprite;
    protected float f_107663_;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
        this.f_107663_ = 0.1f * (random.m_188501_() * 0.5f + 0.5f) * 2f;
    }

    public void m_108339_(SpriteSet sprites) { this.sprite = sprites.m_213979_(random); }
}
