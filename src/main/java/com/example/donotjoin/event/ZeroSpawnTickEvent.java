package com.example.donotjoin.event;

import com.example.donotjoin.entity.OldEntity;
import com.example.donotjoin.entity.ZeroEntity;
import com.example.donotjoin.registry.ModEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * CHECK_INTERVAL 틱마다 체크:
 * - city 차원인지
 * - 플레이어 일정 거리 내에 Zero 가 하나도 없을 때,
 * - 30~60칸 거리 어딘가에 10% 확률로 Zero 또는 Old 랜덤 스폰
 */
@Mod.EventBusSubscriber
public class ZeroSpawnTickEvent {

    // city 차원 키
    private static final ResourceKey<Level> CITY =
            ResourceKey.m_135785_(Registries.f_256858_,
                    new ResourceLocation("do_not_join", "city"));

    // 몇 틱마다 한 번씩 검사? (20 = 1초)
    private static final int CHECK_INTERVAL = 200; // 10초

    // 한 번 검사할 때 스폰 시도를 할 확률 (0.1 = 10%)
    private static final float SPAWN_CHANCE = 0.1f;

    // 스폰 거리 (플레이어로부터)
    private static final int MIN_DISTANCE = 30;
    /**
     * The spawn distance is MIN..MAX inclusive: 30 + nextInt(31) gives 30..60.
     */
    private static final int MAX_DISTANCE = 60;

    // Zero 존재 체크 범위
    private static final double ZERO_CHECK_RANGE = 128.0D;

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;

        // 특정 차원에서만 동작 (city만)
        if (!level.m_46472_().equals(CITY)) return;

        // 성능을 위해 CHECK_INTERVAL 틱마다 한 번만
        if (level.m_46467_() % CHECK_INTERVAL != 0L) return;

        // 현재 차원의 플레이어들 기준으로 검사
        for (ServerPlayer player : level.m_6907_()) {
            // Spectators do not trigger spawns.
            if (player.m_5833_()) continue;

            // 플레이어 주변에 Zero가 하나라도 있으면 스킵
            List<ZeroEntity> nearbyZeros = level.m_45976_(
                    ZeroEntity.class,
                    player.m_20191_().m_82400_(ZERO_CHECK_RANGE)
            );
            // A Zero within 128 blocks of this player's bounding box blocks the spawn for this
            // player only; Old entities do not count.
            if (!nearbyZeros.isEmpty()) continue;

            // Zero가 없을 때, 10% 확률로 스폰 시도
            if (level.f_46441_.m_188501_() < SPAWN_CHANCE) {
                // The roll is per player, so with two players in the city up to two spawns can
                // happen on one check.
                trySpawnEntity(level, player);
            }
        }
    }

    /**
     * 플레이어 기준으로 MIN~MAX 거리 사이에 스폰된다.
     * Zero / Old 둘 중 랜덤으로 하나 선택해서 스폰.
     */
    private static void trySpawnEntity(ServerLevel level, ServerPlayer player) {
        // 최대 시도 횟수 (실패 시 그냥 포기)
        for (int tries = 0; tries < 20; tries++) {
            double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
            int distance = MIN_DISTANCE + level.f_46441_.m_188503_(MAX_DISTANCE - MIN_DISTANCE + 1);

            // The cast truncates toward zero, so negative offsets round toward the player.
            int x = player.m_146903_() + (int) (Math.cos(angle) * distance);
            int z = player.m_146907_() + (int) (Math.sin(angle) * distance);

            // 해당 위치의 대략적인 지표면 Y를 찾음
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos pos = new BlockPos(x, y, z);

            // 너무 허공이나 땅 속이면 패스
            if (level.m_8055_(pos.m_7495_()).m_60795_()) continue;
            if (!level.m_8055_(pos).m_60795_()) continue;
            if (!level.m_8055_(pos.m_7494_()).m_60795_()) continue;

            // Zero 또는 Old 중 랜덤 선택
            boolean spawnZero = level.f_46441_.m_188499_();

            if (spawnZero) {
                ZeroEntity zero = ModEntities.ZERO.get().m_20615_(level);
                // A null entity from the type ends the whole attempt instead of trying again.
                if (zero == null) return;
                zero.m_7678_(
                        pos.m_123341_() + 0.5D,
                        pos.m_123342_(),
                        pos.m_123343_() + 0.5D,
                        level.f_46441_.m_188501_() * 360.0F,
                        0.0F
                );

                // 충돌 체크 (안 겹치면 스폰)
                if (!level.m_45786_(zero)) {
                    // The rejected entity is discarded before the next try so it is never left in
                    // an unspawned state.
                    zero.m_146870_();
                    continue;
                }

                level.m_7967_(zero);
            } else {
                OldEntity old = ModEntities.OLD.get().m_20615_(level);
                if (old == null) return;
                old.m_7678_(
                        pos.m_123341_() + 0.5D,
                        pos.m_123342_(),
                        pos.m_123343_() + 0.5D,
                        level.f_46441_.m_188501_() * 360.0F,
                        0.0F
                );

                // 충돌 체크
                if (!level.m_45786_(old)) {
                    old.m_146870_();
                    continue;
                }

                level.m_7967_(old);
            }


            // 한 번만 스폰하고 끝
            return;
        }
    }
}
