/*
 * Spawns Veilwalkers in the do_not_join:world_of_hell level. Every 200 game ticks, each player in
 * that level gets a 5% roll to have a VeilwalkerEntity spawned 64 blocks away in a random
 * direction. The spawn sits on the heightmap surface at that spot and is skipped when a Veilwalker
 * is already within a 160-block box around the player. All decisions are made on the level tick,
 * and no per-player state is kept.
 */
package com.example.donotjoin.event;

import com.example.donotjoin.entity.VeilwalkerEntity;
import com.example.donotjoin.registry.ModEntities;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class VeilwalkerEntitySpawnTickEvent {

    private static final int CHECK_INTERVAL = 200;
    private static final int SPAWN_DISTANCE = 64;
    private static final int NEARBY_CHECK_DISTANCE = 160;

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (!(event.level instanceof ServerLevel level)) return;
        if (event.phase != TickEvent.Phase.END) return;

        if (!level.m_46472_().m_135782_()
                .equals(new ResourceLocation("do_not_join", "world_of_hell"))) {
            return;
        }

        // 200 ticks is 10 seconds; only game times that are exact multiples of 200 get through.
        if (level.m_46467_() % CHECK_INTERVAL != 0) return;

        RandomSource random = level.f_46441_;

        for (ServerPlayer player : level.m_6907_()) {

            // Any Veilwalker within 160 blocks blocks a new one.
            if (!level.m_45976_(
                    VeilwalkerEntity.class,
                    player.m_20191_().m_82400_(NEARBY_CHECK_DISTANCE)
            ).isEmpty()) continue;

            // 5 of the 100 possible values pass, a 5% chance per player per check.
            if (random.m_188503_(100) < 5) {

                double angle = random.m_188500_() * Math.PI * 2;
                // The offset is truncated toward zero, so the spawn can land up to a block short
                // of 64.
                int x = player.m_20183_().m_123341_() + (int)(Math.cos(angle) * SPAWN_DISTANCE);
                int z = player.m_20183_().m_123343_() + (int)(Math.sin(angle) * SPAWN_DISTANCE);
                // MOTION_BLOCKING_NO_LEAVES gives the top motion-blocking surface ignoring leaves,
                // so spawns land on terrain rather than in tree canopies.
                int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);

                VeilwalkerEntity veilwalker =
                        ModEntities.VEILWALKER.get().m_20615_(level);

                if (veilwalker == null) continue;

                // Adding 0.5 centres the spawn on the block column; the yaw is random.
                veilwalker.m_7678_(x + 0.5, y, z + 0.5, random.m_188501_() * 360f, 0);

                level.m_7967_(veilwalker);
            }
        }
    }
}
