/*
 * Handles a server player's stay in the PRISON dimension. It counts that player's ticks there, and
 * every 3600 of them it spawns a Player79Entity 15–25 blocks away. Once that entity's m_20270_ to
 * the player is 3 or less, a sound plays, the player is sent to THE_COPY and the entity is
 * discarded. timers and entityMap are keyed by player UUID and shared by the tick handler and
 * spawnPlayer79; entityMap holds only the most recent spawn.
 */
package com.example.donotjoin.event;

import com.example.donotjoin.entity.Player79Entity;
import com.example.donotjoin.registry.ModDimensions;
import com.example.donotjoin.registry.ModEntities;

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
public class PrisonEntitySpawnTickEvent {

    /**
     * Ticks counted only while the player is in PRISON; the count is kept when they leave, so it
     * resumes on return.
     */
    private static final Map<UUID, Integer> timers = new HashMap<>();
    /**
     * Maps a player's UUID to the UUID of the last Player79 spawned for them; each new spawn
     * overwrites it.
     */
    private static final Map<UUID, UUID> entityMap = new HashMap<>();

    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        ServerLevel level = (ServerLevel) player.m_9236_();
        if (level.m_46472_() != ModDimensions.PRISON) return;

        UUID uuid = player.m_20148_();

        int timer = timers.getOrDefault(uuid, 0) + 1;
        timers.put(uuid, timer);

        // 3600 ticks is three minutes at 20 ticks per second.
        if (timer >= 3600) {
            timers.put(uuid, 0);
            spawnPlayer79(level, player);
        }

        // The proximity check runs on every tick after the spawn check, not only on spawn ticks.
        UUID entityId = entityMap.get(uuid);
        if (entityId == null) return;

        // If the lookup yields null or another type, the checks below return and the stale mapping
        // stays in entityMap.
        Entity entity = level.m_8791_(entityId);

        if (!(entity instanceof Player79Entity player79)) return;
        if (!player79.m_6084_()) return;

        if (player79.m_20270_(player) <= 3) {

            // 🔊 Play sound at the player
            level.m_5594_(
                    null,
                    player.m_20183_(),
                    SoundEvents.f_11689_.m_203334_(),
                    SoundSource.HOSTILE,
                    4.0f,
                    1.0f
            );

            // Teleport player to copy dimension
            ServerLevel copy = player.f_8924_.m_129880_(ModDimensions.THE_COPY);
            if (copy != null) {
                // If THE_COPY cannot be found, the player stays where they are, but the entity is
                // still removed below.
                player.m_8999_(copy, 8.5, 80, 8.5, player.m_146908_(), player.m_146909_());
            }

            // Remove player79
            player79.m_146870_();
            // Clearing the mapping stops further proximity checks until the next spawn.
            entityMap.remove(uuid);
        }
    }

    private static void spawnPlayer79(ServerLevel level, ServerPlayer player) {

        // A null result skips the spawn, but the timer has already been reset to 0.
        Player79Entity entity = ModEntities.PLAYER79.get().m_20615_(level);
        if (entity == null) return;

        // A random angle around the player combined with the radius puts the spawn on a ring at
        // the player's height.
        double angle = level.f_46441_.m_188500_() * Math.PI * 2;
        double distance = 15 + level.f_46441_.m_188503_(11); // 15–25 blocks

        double x = player.m_20185_() + Math.cos(angle) * distance;
        double z = player.m_20189_() + Math.sin(angle) * distance;

        entity.m_7678_(x, player.m_20186_(), z, 0, 0);
        entity.m_6710_(player);

        level.m_7967_(entity);

        entityMap.put(player.m_20148_(), entity.m_20148_());
    }
}
