/*
 * Spawns an OutCastEntity near players who are within range of the block that isNearVillage looks
 * for, driven by the end phase of each server level's tick. Two UUID-keyed counters gate each
 * player. A 600-tick join delay is counted down first. After that, a 6000-tick cooldown, set after
 * every spawn, is counted down. Once both reach zero and the block is nearby, each tick has a 1 in
 * 800 chance of calling findSpawnPos, spawning the entity there and playing a sound to the player.
 */
package com.example.donotjoin.event;

import com.example.donotjoin.entity.OutCastEntity;
import com.example.donotjoin.registry.ModEntities;
import com.example.donotjoin.registry.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class OutCastSpawnEvent {

    /**
     * Shared by the spawn chance roll, the spawn angle and distance, and the sound pitch.
     */
    private static final Random RANDOM = new Random();

    // Per-player spawn timers
    private static final Map<UUID, Integer> cooldown = new HashMap<>();
    /**
     * Both maps are keyed by player UUID. The join delay is dropped at each login, so it starts
     * again on a rejoin; the cooldown persists across leaves and rejoins for the server's lifetime.
     */
    private static final Map<UUID, Integer> joinDelay = new HashMap<>();

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Removing the entry lets the next level tick put the full 600-tick delay back through
        // putIfAbsent.
        joinDelay.remove(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public static void onTick(TickEvent.LevelTickEvent event) {

        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;

        for (ServerPlayer player : level.m_6907_()) {

            UUID id = player.m_20148_();

            // BLOCK SPAWN FOR 30 SECONDS AFTER JOINING
            joinDelay.putIfAbsent(id, 600); // 30 seconds = 600 ticks
            int join = joinDelay.get(id);
            // While the join delay is still running, the cooldown is not touched. A new joiner
            // waits 600 ticks of the level they are in before the cooldown or chance checks run.
            if (join > 0) {
                joinDelay.put(id, join - 1);
                continue;
            }

            // COOLDOWN: 5 MINUTES BETWEEN SPAWNS
            int cd = cooldown.getOrDefault(id, 0);
            // A player with no entry counts as 0, so the first spawn needs only the join delay to
            // pass.
            if (cd > 0) {
                cooldown.put(id, cd - 1);
                continue;
            }

            // MUST BE NEAR A VILLAGE
            if (!isNearVillage(level, player.m_20183_())) continue;

            // 1/800 CHANCE PER TICK
            if (RANDOM.nextInt(800) != 0) continue;

            // If no free spot is found, the cooldown is not set, so the chance roll runs again on
            // later ticks.
            BlockPos pos = findSpawnPos(level, player);
            if (pos == null) continue;

            OutCastEntity outcast = new OutCastEntity(
                    ModEntities.OUTCAST.get(),
                    level
            );

            // Centres the entity on the block, with yaw and pitch set to 0.
            outcast.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0, 0);
            level.m_7967_(outcast);

            // Horror sound for the player
            player.m_5496_(
                    ModSounds.OUTCAST_SPAWN.get(),
                    1.2f,
                    0.9f + RANDOM.nextFloat() * 0.2f
            );

            // 5 MINUTE COOLDOWN (6000 ticks)
            cooldown.put(id, 6000);
        }
    }

    // Scans the area around the position for a village block
    private static boolean isNearVillage(ServerLevel level, BlockPos pos) {
        // Scans a 97 by 97 area from 6 below to 20 above the player's block, 27 layers in all.
        // That is up to 254,043 block reads, stopping at the first match. One mutable position is
        // reused for every read.
        BlockPos.MutableBlockPos check = new BlockPos.MutableBlockPos();
        for (int x = -48; x <= 48; x++) {
            for (int z = -48; z <= 48; z++) {
                for (int y = -6; y <= 20; y++) {
                    check.m_122178_(pos.m_123341_() + x, pos.m_123342_() + y, pos.m_123343_() + z);
                    if (level.m_8055_(check).m_60713_(Blocks.f_50680_)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static BlockPos findSpawnPos(ServerLevel level, ServerPlayer player) {
        // Each of up to 20 tries picks a random direction and a distance of 20 to 34 blocks, since
        // nextInt(15) gives 0 to 14. A spot passes when it and the block above both pass m_60795_.
        for (int i = 0; i < 20; i++) {
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            double distance = 20 + RANDOM.nextInt(15);

            int x = (int) (player.m_20185_() + Math.cos(angle) * distance);
            int z = (int) (player.m_20189_() + Math.sin(angle) * distance);
            // The spot stays at the player's own block height, so it is never raised or lowered to
            // fit the terrain.
            int y = (int) player.m_20186_();

            BlockPos pos = new BlockPos(x, y, z);

            if (!level.m_8055_(pos).m_60795_()) continue;
            if (!level.m_8055_(pos.m_7494_()).m_60795_()) continue;

            return pos;
        }

        return null;
    }
}
