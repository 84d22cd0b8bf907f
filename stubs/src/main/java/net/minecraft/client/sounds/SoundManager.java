// Stand-in for Minecraft (not served here): plays sounds (PlaySoundEvent first, "sound: <id>" to the host), stops them, lists them.
package net.minecraft.client.sounds;

import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;
import standin.Host;

public class SoundManager {
    private final SoundEngine engine = new SoundEngine();

    public void m_120367_(SoundInstance sound) {
        PlaySoundEvent event = new PlaySoundEvent(sound);
        MinecraftForge.EVENT_BUS.post(event);
        SoundInstance played = event.getSound();
        if (played == null) return;
        engine.play(played);
        Host.received.add("sound: " + played.getLocation());
    }

    public void m_120405_() { engine.stopAll(); }

    // Stops the playing sounds with this id (from this source, when one is given).
    public void stop(ResourceLocation id, SoundSource source) {
        engine.playing.keySet().removeIf(s -> s.getLocation().equals(id) && (source == null || s.getSource() == source));
    }

    public List<SoundInstance> playing() { return engine.playing(); }

    public void tick() { engine.tick(); }
}
