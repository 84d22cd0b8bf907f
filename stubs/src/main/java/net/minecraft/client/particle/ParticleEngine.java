// Stand-in for Minecraft (not served here): particle providers by type (registered once per JVM); makes particles the server sends and ticks them.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    record OneSprite(TextureAtlasSprite sprite) implements SpriteSet {
        public TextureAtlasSprite m_213979_(RandomSource random) { return sprite; }
    }

    private static final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();

    public static <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        // Each type gets a single sprite named after its registry id, or "missing" without one,
        // while the real engine loads the sprite list from the type's particle definition.
        String sprite = id == null ? "missing" : id.m_135827_() + ":particle/" + id.m_135815_();
        providers.put(type, registration.create(new OneSprite(new TextureAtlasSprite(new ResourceLocation(sprite)))));
    }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle add(T options, ClientLevel level, double x, double y, double z,
                                                    double dx, double dy, double dz) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.m_6012_());
        if (provider == null) return null;
        Particle p = provider.m_6966_(options, level, x, y, z, dx, dy, dz);
        if (p != null) particles.add(p);
        return p;
    }

    public void tick() {
        for (Particle p : new ArrayList<>(particles)) p.m_5989_();
        particles.removeIf(p -> !p.m_107276_());
    }
}
