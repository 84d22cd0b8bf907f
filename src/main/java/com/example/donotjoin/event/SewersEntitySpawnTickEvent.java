/*
 * Spawns one of three mod mobs 20–40 blocks from a server player in the do_not_join:the_sewers
 * dimension on a repeating cooldown. Per-player state in enterTime and nextSpawn is created on the
 * first tick in that dimension and wiped on any tick spent elsewhere, so leaving and coming back
 * restarts the wait. Timing uses the level's game time, not tick counters.
 */
package com.example.donotjoin.event;

import com.example.donotjoin.registry.ModEntities;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SewersEntitySpawnTickEvent {

    /**
     * 2400 ticks, two minutes at 20 ticks per second.
     */
    private static final long SPAWN_INTERVAL = 2 * 60 * 20;
    /**
     * 600 ticks, 30 seconds.
     */
    private static final long ENTRY_DELAY = 30 * 20;

    private static final Map<UUID, Long> nextSpawn = new HashMap<>();
    private static final Map<UUID, Long> enterTime = new HashMap<>();

    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        ServerLevel level = (ServerLevel) player.m_9236_();

        ResourceKey<Level> dimension = level.m_46472_();
        // The dimension is matched by its id string rather than by a registry key constant.
        if (!dimension.m_135782_().toString().equals("do_not_join:the_sewers")) {
            enterTime.remove(player.m_20148_());
            nextSpawn.remove(player.m_20148_());
            return;
        }

        long gameTime = level.m_46467_();
        UUID uuid = player.m_20148_();

        // First frame they step into Sewers
        if (!enterTime.containsKey(uuid)) {
            enterTime.put(uuid, gameTime);
            // Example: entering at game time T schedules the first spawn at T + 600 + 2400 = T +
            // 3000, two and a half minutes after entry.
            nextSpawn.put(uuid, gameTime + ENTRY_DELAY + SPAWN_INTERVAL);
            return;
        }

        // Wait until delay passed
        if (gameTime - enterTime.get(uuid) < ENTRY_DELAY) return;

        // Check cooldown
        if (gameTime < nextSpawn.get(uuid)) return;

        // Reset cooldown (2 minutes)
        nextSpawn.put(uuid, gameTime + SPAWN_INTERVAL);

        // The cooldown is renewed before the spawn attempt, so a failed spawn still costs a full
        // interval.
        spawnRandomEntity(level, player);
    }

    private static void spawnRandomEntity(ServerLevel level, ServerPlayer player) {
        RandomSource random = level.f_46441_;

        // Random spawn location near player
        double angle = random.m_188500_() * Math.PI * 2;
        double distance = 20 + random.m_188503_(21); // Spawn 20-40 blocks away

        double x = player.m_20185_() + Math.cos(angle) * distance;
        double z = player.m_20189_() + Math.sin(angle) * distance;
        // The int casts truncate toward zero, so negative coordinates round toward the axis.
        BlockPos pos = new BlockPos((int)x, player.m_146904_(), (int)z);

        // Pick one of the 3 entities randomly
        Mob entity;
        // Rolls other than 0 or 1 fall to FORGOTTEN in the default branch.
        int roll = random.m_188503_(3);
        switch (roll) {
            case 0 -> entity = ModEntities.THE_SPLIT.get().m_20615_(level);
            case 1 -> entity = ModEntities.IRIS.get().m_20615_(level);
            default -> entity = ModEntities.FORGOTTEN.get().m_20615_(level);
        }

        if (entity == null) return;

        // Adding 0.5 centres the mob on its block; the yaw is random.
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, random.m_188501_() * 360f, 0);
        level.m_7967_(entity);
    }
}
