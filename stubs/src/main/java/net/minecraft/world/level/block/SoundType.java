// Stand-in for Minecraft (not served here): a block's sound set (volume, pitch and its break sound).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/**
 * Holds only a break sound, while Minecraft's SoundType also holds volume, pitch and four other
 * sounds.
 */
public class SoundType {
    public static final SoundType f_56736_ = of("wood");
    public static final SoundType f_56739_ = of("gravel");
    public static final SoundType f_56740_ = of("grass");
    public static final SoundType f_56742_ = of("stone");
    public static final SoundType f_56744_ = of("glass");
    public static final SoundType f_56745_ = of("wool");
    public static final SoundType f_56746_ = of("sand");

    private final SoundEvent breakSound;

    public SoundType(SoundEvent breakSound) { this.breakSound = breakSound; }

    private static SoundType of(String name) { return new SoundType(SoundEvent.m_262824_(new ResourceLocation("block." + name + ".break"))); }

    public SoundEvent breakSound() { return breakSound; }
}
