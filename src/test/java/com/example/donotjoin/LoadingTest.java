/*
 * Boots the host once for the class, then checks that each registry holds the expected number of
 * keys whose m_135827_() equals "do_not_join". It also checks that each such entity type has an
 * entry in DefaultAttributes and that PLAYER79 resolves.
 */
package com.example.donotjoin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.example.donotjoin.registry.ModEntities;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

/** The host constructs the mod and every register fills. */
class LoadingTest {

    @BeforeAll
    static void boot() {
        Host.boot();
    }

    /**
     * Looks up the registry behind key, then counts its keys whose m_135827_() part is exactly
     * "do_not_join". Keys of other mods or of the base game are not counted.
     */
    private static <T> long ours(ResourceKey<? extends Registry<T>> key) {
        return Registry.of(key).keySet().stream().filter(id -> id.m_135827_().equals("do_not_join")).count();
    }

    @Test
    void everyRegisterFills() {
        // Each number is the exact count for one registry, so adding or removing a registration
        // means updating the matching line.
        assertEquals(28, ours(ForgeRegistries.BLOCKS.getRegistryKey()));
        assertEquals(47, ours(ForgeRegistries.ITEMS.getRegistryKey()));
        assertEquals(29, ours(ForgeRegistries.ENTITY_TYPES.getRegistryKey()));
        assertEquals(39, ours(ForgeRegistries.SOUND_EVENTS.getRegistryKey()));
        assertEquals(5, ours(ForgeRegistries.PARTICLE_TYPES.getRegistryKey()));
        assertEquals(1, ours(ForgeRegistries.MENU_TYPES.getRegistryKey()));
        assertEquals(1, ours(ForgeRegistries.BLOCK_ENTITY_TYPES.getRegistryKey()));
        assertEquals(21, ours(ForgeRegistries.FEATURES.getRegistryKey()));
        // These four registries are named only by their keys, and each must hold exactly the
        // listed count.
        assertEquals(22, ours(Registries.f_256783_));
        assertEquals(1, ours(Registries.f_279569_));
        assertEquals(1, ours(Registries.f_256938_));
        assertEquals(1, ours(Registries.f_256786_));
        // Every entity type got its attributes from the creation event.
        Registry.of(ForgeRegistries.ENTITY_TYPES.getRegistryKey()).keySet().stream()
                .filter(id -> id.m_135827_().equals("do_not_join"))
                .forEach(id -> assertNotNull(DefaultAttributes.m_22297_(ForgeRegistries.ENTITY_TYPES.getValue(id)), id.toString()));
        // PLAYER79's holder must resolve to a value once boot has run.
        assertNotNull(ModEntities.PLAYER79.get());
    }
}
