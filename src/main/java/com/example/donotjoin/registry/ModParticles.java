/*
 * Registers five particle types under the do_not_join namespace. Each is a SimpleParticleType, so
 * it carries no extra data and is spawned by its type alone.
 */
package com.example.donotjoin.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles {

    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "do_not_join");

    /**
     * The boolean is SimpleParticleType's overrideLimiter flag. BLACK_DRIP passes false, while the
     * four types below pass true.
     */
    public static final RegistryObject<SimpleParticleType> BLACK_DRIP =
            PARTICLES.register("black_drip", () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> BINARY =
            PARTICLES.register("binary", () -> new SimpleParticleType(true));
    
    public static final RegistryObject<SimpleParticleType> ZERO_PARTICLE =
            PARTICLES.register("zero_particle", () -> new SimpleParticleType(true));
    
    /**
     * zero_particle_2 is a separate type with its own id, not a variant of zero_particle.
     */
    public static final RegistryObject<SimpleParticleType> ZERO_PARTICLE_2 =
            PARTICLES.register("zero_particle_2", () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> GLITCH =
            PARTICLES.register("glitch", () -> new SimpleParticleType(true));
}
