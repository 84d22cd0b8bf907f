/*
 * On the END phase of each server level tick in ModDimensions.THE_DARKNESS, spawns at most one
 * AberrationEntity near the first listed player once game time reaches a static deadline. No spawn
 * happens while any AberrationEntity already exists in the level. No spawn happens either when 150
 * random spots 30 to 60 blocks out give no standing room. Only a successful spawn moves the
 * deadline 2400 to 4799 ticks ahead. Every early return leaves the deadline unchanged, so the
 * whole check repeats on the next tick.
 */
package com.example.donotjoin.event;

import com.example.donotjoin.entity.AberrationEntity;
import com.example.donotjoin.registry.ModDimensions;
import com.example.donotjoin.registry.ModEntities;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AberrationSpawnTick {

    private static final Random RANDOM = new Random();
    /**
     * This field is static and starts at 0, so the first eligible tick may spawn at once, and the
     * deadline is shared by every level that passes the checks.
     */
    private static long nextSpawn = 0;

    @SubscribeEvent
    public static void tick(TickEvent.LevelTickEvent event) {

        // Filtering to END keeps the work to one pass per level tick instead of two.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;

        if (!level.m_46472_().equals(ModDimensions.THE_DARKNESS)) return;

        long gameTime = level.m_46467_();
        if (gameTime < nextSpawn) return;

        List<ServerPlayer> players = level.m_6907_();
        if (players.isEmpty()) return;

        // check if aberration already exists
        for (Entity e : level.m_8583_()) {
            if (e instanceof AberrationEntity) {
                return;
            }
        }

        // The spawn is always placed relative to index 0, however many players are in the level.
        ServerPlayer player = players.get(0);

        BlockPos spawnPos = null;

        for (int i = 0; i < 150; i++) {

            double angle = RANDOM.nextDouble() * Math.PI * 2;
            // nextInt(31) gives 0 to 30, so the radius runs from 30 to 60 blocks.
            double distance = 30 + RANDOM.nextInt(31);

            int x = (int)(player.m_20185_() + Math.cos(angle) * distance);
            int z = (int)(player.m_20189_() + Math.sin(angle) * distance);

            // Every candidate is tested on the darkness floor (y65): a solid block below and two
            // air blocks for the body.
            BlockPos base = new BlockPos(x,66,z);

            // Only the first passing candidate is used; if all 150 fail, the method returns below.
            if (level.m_8055_(base.m_7495_()).m_280296_() &&
                    level.m_8055_(base).m_60795_() &&
                    level.m_8055_(base.m_7494_()).m_60795_()) {

                spawnPos = base;
                break;
            }
        }

        if (spawnPos == null) return;

        AberrationEntity aberration =
                ModEntities.ABERRATION.get().m_20615_(level);

        if (aberration == null) return;

        double dx = player.m_20185_() - spawnPos.m_123341_();
        double dz = player.m_20189_() - spawnPos.m_123343_();

        // atan2(dz, dx) is the angle from the spawn toward the player, shifted by 90 degrees; for
        // a player 10 blocks along +x (dx=10, dz=0) atan2 gives 0°, so yaw is -90.
        float yaw =
                (float)(Math.toDegrees(Math.atan2(dz,dx)) - 90);

        // The +0.5 on x and z centres the entity in the block, while y stays on the block's base.
        aberration.m_7678_(
                spawnPos.m_123341_() + 0.5,
                spawnPos.m_123342_(),
                spawnPos.m_123343_() + 0.5,
                yaw,0);

        level.m_7967_(aberration);

        // next spawn 2–4 minutes
        nextSpawn = gameTime + (2400 + RANDOM.nextInt(2400));
    }
}
