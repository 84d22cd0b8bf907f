// Stand-in for Minecraft (not served here): an active effect with duration and amplifier, ticking down.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration, amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier;
    }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }

    public MobEffect m_19544_() { return effect; }
    public int m_19557_() { return duration; }

    /** Takes the stronger amplifier and the longer duration of the two. */
    public boolean m_19558_(MobEffectInstance other) {
        boolean changed = false;
        // A weaker, longer effect is lost; the game keeps it hidden.
        if (other.amplifier > amplifier) { amplifier = other.amplifier; duration = other.duration; changed = true; }
        else if (other.amplifier == amplifier && other.duration > duration) { duration = other.duration; changed = true; }
        return changed;
    }

    /** One tick; false once the effect has run out. */
    public boolean m_19552_() { return --duration > 0; }
}
