// Stand-in for Minecraft (not served here): a sound instance keeping its event id, source, volume, pitch, position and looping.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected final ResourceLocation location;
    protected final SoundSource source;
    protected final RandomSource random;
    /**
     * Volume, pitch and position are stored but have no getters here, unlike Minecraft's sound
     * instances.
     */
    protected float volume = 1f, pitch = 1f;
    protected double f_119575_, f_119576_, f_119577_;
    protected boolean f_119578_;

    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.location = sound.m_11660_();
        this.source = source;
        this.random = random;
    }

    public ResourceLocation getLocation() { return location; }
    public SoundSource getSource() { return source; }
    public boolean isLooping() { return f_119578_; }
}
