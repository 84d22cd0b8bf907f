/*
 * Spawns a ClaustrophobiaEntity around each player in ModDimensions.CLAUSTROPHOBIA on a per-player
 * timer stored in a static map keyed by UUID. A player's first tick there only arms the timer,
 * 1200 ticks ahead. When game time reaches the deadline, one entity is placed 30 to 60 blocks away
 * and the next deadline is set 2400 ticks later. Any tick outside the dimension removes the
 * player's entry, so a return restarts the initial delay.
 */
package com.example.donotjoin.event;

import com.example.donotjoin.entity.ClaustrophobiaEntity;
import com.example.donotjoin.registry.ModDimensions;
import com.example.donotjoin.registry.ModEntities;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ClaustrophobiaEntitySpawnTick {

    private static final long INITIAL_DELAY = 20 * 60;         // 1 min before 1st spawn
    private static final long SPAWN_INTERVAL = 20 * 60 * 2;    // 2 min interval

    /**
     * This map holds the game-time deadline for each player UUID; an entry exists only from
     * arrival until the player's first END tick in another dimension.
     */
    private static final Map<UUID, Long> nextSpawnTime = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {

        if (event.phase != TickEvent.Phase.END) return;

        if (!(event.player instanceof ServerPlayer player)) return;

        ServerLevel level = (ServerLevel) player.m_9236_();
        ResourceKey<Level> dim = level.m_46472_();

        // The dimensions are matched by comparing m_135782_ values, not by key identity.
        if (!dim.m_135782_().equals(ModDimensions.CLAUSTROPHOBIA.m_135782_())) {
            nextSpawnTime.remove(player.m_20148_());
            return;
        }

        long gameTime = level.m_46467_();
        UUID uuid = player.m_20148_();

        if (!nextSpawnTime.containsKey(uuid)) {
            nextSpawnTime.put(uuid, gameTime + INITIAL_DELAY);
            return;
        }

        long target = nextSpawnTime.get(uuid);

        if (gameTime < target) return;

        // The deadline advances even when spawnEntity returns without placing anything, so a
        // failed spawn waits the full interval.
        spawnEntity(level, player);

        nextSpawnTime.put(uuid, gameTime + SPAWN_INTERVAL);
    }

    private static void spawnEntity(ServerLevel level, ServerPlayer player) {

        RandomSource random = level.f_46441_;

        double angle = random.m_188500_() * Math.PI * 2.0;
        // m_188503_(31) gives 0 to 30, so the distance runs from 30 to 60 blocks.
        double distance = 30 + random.m_188503_(31);

        int x = (int)(player.m_20185_() + Math.cos(angle) * distance);
        int z = (int)(player.m_20189_() + Math.sin(angle) * distance);

        // The result is used without any solidity or fluid check.
        BlockPos pos = level.m_5452_(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                new BlockPos(x, 2, z)
        );

        ClaustrophobiaEntity entity =
                ModEntities.CLAUSTROPHOBIA.get().m_20615_(level);

        if (entity == null) return;

        // The entity goes 2 above the returned height; a returned y of 70 places it at 72.
        entity.m_7678_(
                pos.m_123341_() + 0.5,
                pos.m_123342_() + 2,
                pos.m_123343_() + 0.5,
                random.m_188501_() * 360f,
                0f
        );

        level.m_7967_(entity);
    }
}
