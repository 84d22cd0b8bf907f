/*
 * Handles a server player's stay in THE_SHACK dimension. Every 3600 of that player's ticks there,
 * it spawns either a MissingEntity with a spawn sound or a Player79Entity, chosen by a 25% roll.
 * Each tick it then looks up the one entity remembered for that player in entityMap. A
 * MissingEntity is discarded once its m_20270_ to the player is 10 or less. A Player79Entity at 3
 * or less plays a sound, sends the player to THE_COPY and is removed. Each spawn overwrites the
 * remembered UUID, so only the newest entity is watched.
 */
package com.example.donotjoin.event;

import com.example.donotjoin.entity.MissingEntity;
import com.example.donotjoin.entity.Player79Entity;
import com.example.donotjoin.registry.ModDimensions;
import com.example.donotjoin.registry.ModEntities;
import com.example.donotjoin.registry.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ShackEntitySpawnTickEvent {

    /**
     * Ticks counted only while the player is in THE_SHACK; the count is kept across visits.
     */
    private static final Map<UUID, Integer> timers = new HashMap<>();
    /**
     * Player UUID to the UUID of the last MissingEntity or Player79Entity spawned for them.
     */
    private static final Map<UUID, UUID> entityMap = new HashMap<>();

    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        ServerLevel level = (ServerLevel) player.m_9236_();
        if (level.m_46472_() != ModDimensions.THE_SHACK) return;

        UUID uuid = player.m_20148_();

        int timer = timers.getOrDefault(uuid, 0) + 1;
        timers.put(uuid, timer);

        if (timer >= 3600) { // spawn every 3 minutes
            // The counter resets whichever spawn method runs, even if that method returns without
            // spawning.
            timers.put(uuid, 0);

            if (level.f_46441_.m_188501_() < 0.25f) {
                // 25% chance to spawn MissingEntity
                spawnMissing(level, player);
            } else {
                // Otherwise spawn Player79
                spawnPlayer79(level, player);
            }
        }

        UUID entityId = entityMap.get(uuid);
        if (entityId == null) return;

        // A null result or any other type matches neither branch below, so the method ends and the
        // mapping stays.
        Entity entity = level.m_8791_(entityId);

        // A MissingEntity only vanishes when the player gets near; it does not move the player.
        if (entity instanceof MissingEntity missing) {
            if (missing.m_20270_(player) <= 10) {
                missing.m_146870_();
                entityMap.remove(player.m_20148_());
            }
            return;
        }

        if (entity instanceof Player79Entity player79) {

            // A Player79Entity that fails the m_6084_ check leaves its mapping in place.
            if (!player79.m_6084_()) return;

            if (player79.m_20270_(player) <= 3) {

                // 🔊 Play sound at the player
                player.m_9236_().m_6263_(
                        null,
                        player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11689_.m_203334_(),
                        SoundSource.HOSTILE,
                        4.0F, 1.0F
                );

                // Move player to The Copy
                ServerLevel copy = player.f_8924_.m_129880_(ModDimensions.THE_COPY);
                // If THE_COPY cannot be found, the player is not moved, but the entity is still
                // removed.
                if (copy != null) {
                    player.m_8999_(copy, 8.5, 80, 8.5, player.m_146908_(), player.m_146909_());
                }

                // Remove Player79
                player79.m_146870_();
                entityMap.remove(uuid);
            }

            return;
        }
    }

    /**
     * The spawn sound is played at the entity's position after it is added, and only then is the
     * entity recorded for the proximity check.
     */
    private static void spawnMissing(ServerLevel level, ServerPlayer player) {

        MissingEntity entity = ModEntities.MISSING.get().m_20615_(level);
        if (entity == null) return;

        double angle = level.f_46441_.m_188500_() * Math.PI * 2;
        // This uses the same expression as the 20–40 block sewer spawns, so the MissingEntity
        // spawns farther out than Player79.
        double distance = 20 + level.f_46441_.m_188503_(21);

        double x = player.m_20185_() + Math.cos(angle) * distance;
        double z = player.m_20189_() + Math.sin(angle) * distance;

        entity.m_7678_(x, player.m_20186_(), z, 0, 0);

        level.m_7967_(entity);

        // 🔊 Spawn sound
        level.m_5594_(
                null,
                entity.m_20183_(),
                ModSounds.MISSING_SPAWN.get(),
                SoundSource.HOSTILE,
                2.0F,
                1.0F
        );

        entityMap.put(player.m_20148_(), entity.m_20148_());
    }

    /**
     * Unlike the prison spawner's version, this one makes no m_6710_ call on the new entity.
     */
    private static void spawnPlayer79(ServerLevel level, ServerPlayer player) {

        Player79Entity entity = ModEntities.PLAYER79.get().m_20615_(level);
        if (entity == null) return;

        double angle = level.f_46441_.m_188500_() * Math.PI * 2;
        // This uses the same 15–25 block range as the prison spawner.
        double distance = 15 + level.f_46441_.m_188503_(11);

        double x = player.m_20185_() + Math.cos(angle) * distance;
        double z = player.m_20189_() + Math.sin(angle) * distance;

        entity.m_7678_(x, player.m_20186_(), z, 0, 0);

        level.m_7967_(entity);

        entityMap.put(player.m_20148_(), entity.m_20148_());
    }
}
