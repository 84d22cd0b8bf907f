/*
 * Links each of the mod's particle types to a sprite-set provider when the client fires the
 * particle provider registration event on the mod bus. Five types are registered, one call each,
 * with no other state or ordering between them.
 */
package com.example.donotjoin.client;

import com.example.donotjoin.client.particle.BinaryParticle;
import com.example.donotjoin.client.particle.BlackDripParticle;
import com.example.donotjoin.client.particle.GlitchParticle;
import com.example.donotjoin.client.particle.ZeroParticle;
import com.example.donotjoin.registry.ModParticles;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "do_not_join", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientParticles {

    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(ModParticles.BLACK_DRIP.get(),
                BlackDripParticle.Provider::new);
        event.registerSpriteSet(ModParticles.BINARY.get(),
                BinaryParticle.Provider::new);
        // Both zero types use the same provider class. Each registration gets the sprite set
        // loaded for its own type, so the two can differ only in textures.
        event.registerSpriteSet(ModParticles.ZERO_PARTICLE.get(), ZeroParticle.Provider::new);
        event.registerSpriteSet(ModParticles.ZERO_PARTICLE_2.get(), ZeroParticle.Provider::new);
        event.registerSpriteSet(ModParticles.GLITCH.get(),
                GlitchParticle.Provider::new);
    }
}
