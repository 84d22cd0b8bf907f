// Stand-in for Minecraft (not served here): the list of playing sounds; ticks tickable ones, ends one-shots after a while.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundEngine {
    /**
     * One-shot sounds end after a fixed 40 ticks here; Minecraft ends them when their audio
     * finishes.
     */
    static final int ONE_SHOT_TICKS = 40;
    final Map<SoundInstance, Integer> playing = new LinkedHashMap<>();

    void play(SoundInstance sound) { playing.put(sound, 0); }

    void stopAll() { playing.clear(); }

    void tick() {
        for (SoundInstance sound : new ArrayList<>(playing.keySet())) {
            int age = playing.merge(sound, 1, Integer::sum);
            if (sound instanceof TickableSoundInstance t) {
                if (!t.m_7801_()) t.m_7788_();
                if (t.m_7801_()) playing.remove(sound);
            } else if (!sound.isLooping() && age >= ONE_SHOT_TICKS) {
                playing.remove(sound);
            }
        }
    }

    List<SoundInstance> playing() { return new ArrayList<>(playing.keySet()); }
}
