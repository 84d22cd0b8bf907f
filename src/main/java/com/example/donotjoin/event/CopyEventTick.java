/*
 * Runs a timed scare sequence for players in do_not_join:the_copy and sends a player away when a
 * Player79Entity spawned for them gets close. A per-player counter fires every 2400 ticks spent
 * there. Each firing sends a chat line, plays an ambient sound near the player, sends another
 * random line and tries to spawn a Player79Entity within 40 blocks. The new entity's UUID is then
 * recorded against the player. Every tick the tracked entity is looked up; within 3 blocks, the
 * player is moved to the m_220360_ position of the Level.f_46428_ level, the entity is discarded
 * and the record cleared.
 */
package com.example.donotjoin.event;

import com.example.donotjoin.entity.Player79Entity;
import com.example.donotjoin.registry.ModEntities;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CopyEventTick {

    /**
     * Counters pause while the player is in another dimension and resume on return, because the
     * dimension check returns before the increment.
     */
    private static final Map<UUID, Integer> eventTimer = new HashMap<>();
    /**
     * Maps a player UUID to the UUID of that player's latest Player79Entity; a later spawn
     * overwrites the entry, and the earlier entity is no longer tracked.
     */
    private static final Map<UUID, UUID> player79Map = new HashMap<>();

    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent event) {

        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        ServerLevel level = (ServerLevel) player.m_9236_();
        ResourceKey<Level> dim = level.m_46472_();

        if (!dim.m_135782_().toString().equals("do_not_join:the_copy")) return;

        UUID id = player.m_20148_();

        // After 2400 END ticks in the_copy the counter reaches 2400, the event fires and the
        // counter resets to 0.
        int timer = eventTimer.getOrDefault(id, 0) + 1;
        eventTimer.put(id, timer);

        if (timer >= 2400) {
            eventTimer.put(id, 0);

            // custom chat message
            switch (level.f_46441_.m_188503_(2)) {
                case 0 -> player.m_213846_(Component.m_237113_("This is not your world."));
                case 1 -> player.m_213846_(Component.m_237113_("what are you doing here?."));
            }

            // level/event sound
            level.m_6263_(
                    null,
                    player.m_20185_() + level.f_46441_.m_188503_(20) - 10,
                    player.m_20186_(),
                    player.m_20189_() + level.f_46441_.m_188503_(20) - 10,
                    SoundEvents.f_11689_.m_203334_(),
                    SoundSource.AMBIENT,
                    2.0f,
                    1f
            );

            spawnPlayer79(level, player);
        }

        // The proximity check below runs on every tick in the_copy, not only when the timer fires.
        UUID player79Id = player79Map.get(id);
        if (player79Id == null) return;

        Entity entity = level.m_8791_(player79Id);
        // When the lookup does not yield a living Player79Entity, the mapping is kept and retried
        // next tick.
        if (!(entity instanceof Player79Entity player79)) return;
        if (!player79.m_6084_()) return;

        // At a distance of 3.0 or less, the player is sent away.
        if (player79.m_20270_(player) <= 3.0) {
            // If this level is null, the player stays put, but the entity is still discarded and
            // the mapping cleared.
            ServerLevel overworld = player.f_8924_.m_129880_(Level.f_46428_);

            if (overworld != null) {
                BlockPos spawn = overworld.m_220360_();
                player.m_8999_(
                        overworld,
                        spawn.m_123341_() + 0.5,
                        spawn.m_123342_(),
                        spawn.m_123343_() + 0.5,
                        player.m_146908_(),
                        player.m_146909_()
                );
            }

            player79.m_146870_();
            player79Map.remove(id);
        }
    }

    private static void spawnPlayer79(ServerLevel level, ServerPlayer player) {

        String[] messages = {
                "You are watched.",
                "wake up",
                "you will be taken",
                "get out",
                "get up",
                "I remember you",
                "i see you",
                "Someone is watching you?"
        };

        String randomMessage = messages[level.f_46441_.m_188503_(messages.length)];
        player.m_213846_(Component.m_237113_(randomMessage));

        Player79Entity player79 = ModEntities.PLAYER79.get().m_20615_(level);
        if (player79 == null) return;

        BlockPos playerPos = player.m_20183_();
        BlockPos spawnPos = findSafePosition(level, playerPos.m_123341_(), playerPos.m_123343_(), 40);

        // The created but unplaced entity is discarded, and no mapping is recorded, so the next
        // trigger starts clean.
        if (spawnPos == null) {
            player79.m_146870_();
            return;
        }

        player79.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, 0, 0);

        level.m_7967_(player79);

        // track the player79 for this player
        player79Map.put(player.m_20148_(), player79.m_20148_());
    }

    // finds a safe spawn position for entities
    private static BlockPos findSafePosition(ServerLevel level, int centerX, int centerZ, int radius) {
        // Tries up to 100 random columns; the first that passes isSafePosition is returned,
        // otherwise null.
        for (int attempts = 0; attempts < 100; attempts++) {
            // m_188503_(2r+1) - r gives -r to r; with radius 40 that is -40 to 40, an 81-block
            // square around the centre.
            int x = centerX + level.f_46441_.m_188503_(radius * 2 + 1) - radius;
            int z = centerZ + level.f_46441_.m_188503_(radius * 2 + 1) - radius;
            // Only the MOTION_BLOCKING_NO_LEAVES height of each column is tested, so caves and
            // overhangs are never tried.
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos pos = new BlockPos(x, y, z);

            if (isSafePosition(level, pos)) {
                return pos;
            }
        }
        return null; // no safe position found
    }

    /**
     * Accepts pos only when the block below passes m_60804_ and is none of the five listed Blocks.
     * The shapes at pos and above must both pass m_83281_, and the fluids at both must pass
     * m_76178_.
     */
    private static boolean isSafePosition(ServerLevel level, BlockPos pos) {

        BlockPos below = pos.m_7495_();
        BlockPos above = pos.m_7494_();
        BlockState groundState = level.m_8055_(below);
        BlockState blockState = level.m_8055_(pos);
        BlockState headState = level.m_8055_(above);

        // check if block below is solid
        if (!groundState.m_60804_(level, below)) return false;

        // reject unwanted ground blocks
        if (groundState.m_60713_(Blocks.f_49991_) ||
                groundState.m_60713_(Blocks.f_50083_) ||
                groundState.m_60713_(Blocks.f_50084_) ||
                groundState.m_60713_(Blocks.f_50450_) ||
                groundState.m_60713_(Blocks.f_50128_)) {
            return false;
        }

        if (!blockState.m_60812_(level, pos).m_83281_()) return false;
        if (!headState.m_60812_(level, above).m_83281_()) return false;
        if (!level.m_6425_(pos).m_76178_()) return false;
        if (!level.m_6425_(above).m_76178_()) return false;

        return true;
    }
}
