/*
 * A tickable sound tied to one DontLookEntity and seeded from that entity's random source. Each
 * tick either ends through m_119609_ or copies the entity's three coordinates, as floats, into the
 * sound's fields. The ending path is taken after requestStop() or when the entity fails either
 * check. shouldStop is never cleared, so once requestStop() has been called, every later tick
 * takes the ending path.
 */
package com.example.donotjoin.client;

import com.example.donotjoin.entity.DontLookEntity;
import com.example.donotjoin.registry.ModSounds;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.sounds.SoundSource;

public class DontLookChaseSound extends AbstractTickableSoundInstance {

    private final DontLookEntity entity;
    private boolean shouldStop = false;

    public DontLookChaseSound(DontLookEntity entity) {
        super(
                ModSounds.DONT_LOOK_LOUDNOISE.get(),
                SoundSource.HOSTILE,
                entity.m_217043_()
        );
        this.entity = entity;
        this.f_119578_ = true;
    }

    public void requestStop() {
        shouldStop = true;
    }

    @Override
    public void m_7788_() {

        if (shouldStop || entity.m_213877_() || !entity.m_6084_()) {
            this.m_119609_();
            return;
        }

        this.f_119575_ = (float) entity.m_20185_();
        this.f_119576_ = (float) entity.m_20186_();
        this.f_119577_ = (float) entity.m_20189_();
    }
}
