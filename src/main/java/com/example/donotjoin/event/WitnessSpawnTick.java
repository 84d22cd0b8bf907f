/*
 * Spawns at most one WitnessEntity in the CHRIST_HOUSE dimension, near the first player the level
 * lists, and then waits 1200 ticks before spawning again. The tick handler filters by phase,
 * dimension and cooldown, and it skips the tick if a witness already exists. It then samples ring
 * positions and checks each one with isValidSpawn. The cooldown is a static field that every call
 * shares.
 */
package com.example.donotjoin.event;

import com.example.donotjoin.entity.WitnessEntity;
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
public class WitnessSpawnTick {

    private static final Random RANDOM = new Random();
    private static long nextSpawn = 0;

    @SubscribeEvent
    public static void tick(TickEvent.LevelTickEvent event) {
        // The event fires in both phases. Keeping only END runs the body once per tick, and the
        // ServerLevel test skips client levels.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;

        if (!level.m_46472_().equals(ModDimensions.CHRIST_HOUSE)) return;

        if (level.m_46467_() < nextSpawn) return;

        ServerPlayer player = null;
        for (var candidate : level.m_6907_()) {
            player = candidate;
            break;
        }
        if (player == null) return;

        // already exist check
        boolean exists = false;
        for (Entity entity : level.m_8583_()) {
            if (entity instanceof WitnessEntity) {
                exists = true;
                break;
            }
        }
        // A living witness blocks spawning without touching nextSpawn, so this scan over every
        // entity repeats each tick until the witness is gone.
        if (exists) return;

        // spawn r = 40~80
        BlockPos spawnPos = null;

        for (int i = 0; i < 100; i++) {
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            // nextInt(41) yields 0 to 40, so dist is 40 to 80 inclusive. For example, angle 0 and
            // dist 50 from x=100.7 give (int)150.7 = 150.
            double dist = 40 + RANDOM.nextInt(41);

            int x = (int)(player.m_20185_() + Math.cos(angle) * dist);
            int z = (int)(player.m_20189_() + Math.sin(angle) * dist);

            // Height is fixed at y=2, so a position passes only if the block at y=1 is solid.
            BlockPos pos = new BlockPos(x, 2, z);

            if (isValidSpawn(level, pos)) {
                spawnPos = pos;
                break;
            }
        }

        // After 100 rejected samples, the witness goes into the player's own column at y=2, and
        // that spot is not checked.
        if (spawnPos == null) {
            spawnPos = new BlockPos(
                    (int) player.m_20185_(),
                    2,
                    (int) player.m_20189_()
            );
        }

        WitnessEntity witness =
                ModEntities.WITNESS.get().m_20615_(level);

        if (witness == null) return;

        witness.m_7678_(
                spawnPos.m_123341_() + 0.5,
                spawnPos.m_123342_(),
                spawnPos.m_123343_() + 0.5,
                RANDOM.nextFloat() * 360f,
                0f
        );

        level.m_7967_(witness);

        // spawn max 1 per minute
        nextSpawn = level.m_46467_() + 1200L;
    }

    private static boolean isValidSpawn(ServerLevel level, BlockPos pos) {

        // floor check
        if (!level.m_8055_(pos.m_7495_()).m_280296_())
            return false;

        // empty 2 blocks
        if (!level.m_8055_(pos).m_60795_())
            return false;

        if (!level.m_8055_(pos.m_7494_()).m_60795_())
            return false;

        return true;
    }
}
