package com.example.donotjoin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.donotjoin.event.HorrorEventHandler;
import com.example.donotjoin.network.JumpscarePacket;
import com.example.donotjoin.network.ModNetwork;
import com.example.donotjoin.registry.Config;
import com.example.donotjoin.registry.ModEntities;
import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Loader;

/** JOBS A1: the host constructs the mod, every register fills, the channel and the subscribers are in place. */
class LoadingTest {

    @BeforeAll
    static void boot() {
        Host.boot();
    }

    private static <T> long ours(ResourceKey<? extends Registry<T>> key) {
        return Registry.of(key).keySet().stream().filter(id -> id.m_135827_().equals("do_not_join")).count();
    }

    @Test
    void everyRegisterFills() {
        assertEquals(28, ours(ForgeRegistries.BLOCKS.getRegistryKey()));
        assertEquals(47, ours(ForgeRegistries.ITEMS.getRegistryKey()));
        assertEquals(29, ours(ForgeRegistries.ENTITY_TYPES.getRegistryKey()));
        assertEquals(39, ours(ForgeRegistries.SOUND_EVENTS.getRegistryKey()));
        assertEquals(5, ours(ForgeRegistries.PARTICLE_TYPES.getRegistryKey()));
        assertEquals(1, ours(ForgeRegistries.MENU_TYPES.getRegistryKey()));
        assertEquals(1, ours(ForgeRegistries.BLOCK_ENTITY_TYPES.getRegistryKey()));
        assertEquals(21, ours(ForgeRegistries.FEATURES.getRegistryKey()));
        assertEquals(22, ours(Registries.f_256783_));
        assertEquals(1, ours(Registries.f_279569_));
        assertEquals(1, ours(Registries.f_256938_));
        assertEquals(1, ours(Registries.f_256786_));
        // Every entity type got its attributes from the creation event.
        Registry.of(ForgeRegistries.ENTITY_TYPES.getRegistryKey()).keySet().stream()
                .filter(id -> id.m_135827_().equals("do_not_join"))
                .forEach(id -> assertNotNull(DefaultAttributes.m_22297_(ForgeRegistries.ENTITY_TYPES.getValue(id)), id.toString()));
        assertNotNull(ModEntities.PLAYER79.get());
    }

    @Test
    void channelHoldsTwentyOneMessagesInOrder() {
        List<Class<?>> types = ModNetwork.CHANNEL.messageTypes();
        assertEquals(21, types.size());
        assertEquals(JumpscarePacket.class, types.get(0));
    }

    @Test
    void subscribersAreReachedOnTheirBuses() {
        assertTrue(Loader.subscribers.contains(HorrorEventHandler.class));
        // Mod bus: Config.onLoad filled the cache from the loaded spec (defaults true).
        assertTrue(Config.horrorEvents);
        // Forge bus: KeepInventoryEvent set the rule when the overworld loaded (JOBS A6).
        assertTrue(Host.server.m_129880_(Level.f_46428_).m_46469_().m_46207_(GameRules.f_46133_));
    }
}
