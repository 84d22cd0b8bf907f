/*
 * Spawns a TheBinaryEntity near server players in the BINARY dimension. Every 100 of the player's
 * own ticks, a 1-in-5 roll decides whether to try. The attempt is made only if no TheBinaryEntity
 * is in a 96-block box around the player. Up to 50 random points 24–56 blocks away are tried at a
 * fixed y of 2. The first point whose block and the block above both pass m_60795_ is used, and if
 * none does, that cycle spawns nothing. The class uses its own java.util.Random rather than the
 * level's random source.
 */
package com.example.donotjoin.event;

import com.example.donotjoin.entity.TheBinaryEntity;
import com.example.donotjoin.registry.ModDimensions;
import com.example.donotjoin.registry.ModEntities;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class TheBinarySpawnTickEvent {

    /**
     * A single static generator shared by all players and levels.
     */
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        ServerLevel level = (ServerLevel) player.m_9236_();
        if (level.m_46472_() != ModDimensions.BINARY) return;

        // Check roughly every 5 seconds
        if (player.f_19797_ % 100 != 0) return;

        // 20% chance
        if (RANDOM.nextInt(5) != 0) return;

        // Limit: none already within 96 blocks
        if (!level.m_45976_(TheBinaryEntity.class,
                player.m_20191_().m_82400_(96)).isEmpty()) return;

        BlockPos spawnPos = null;

        // Retries are capped at 50, so a cycle's cost is bounded when most points fail.
        for (int i = 0; i < 50; i++) {
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            // nextDouble is in [0, 1), so the distance falls in [24, 56).
            double distance = 24 + RANDOM.nextDouble() * 32; // 24–56 blocks

            int x = (int)(player.m_20185_() + Math.cos(angle) * distance);
            int z = (int)(player.m_20189_() + Math.sin(angle) * distance);
            // Candidates are only ever checked at y = 2 and y = 3.
            int y = 2; // spawn y

            BlockPos pos = new BlockPos(x, y, z);

            if (level.m_8055_(pos).m_60795_() &&
                    level.m_8055_(pos.m_7494_()).m_60795_()) {

                spawnPos = pos;
                break;
            }
        }

        if (spawnPos == null) return;

        Entity entity = ModEntities.THE_BINARY.get().m_20615_(level);
        // The instanceof check also skips a null or differently typed result from m_20615_.
        if (entity instanceof TheBinaryEntity binary) {
            binary.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5,
                    RANDOM.nextFloat() * 360f, 0f);
            level.m_7967_(binary);
        }
    }
}
