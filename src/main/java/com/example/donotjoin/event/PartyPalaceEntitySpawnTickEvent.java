/*
 * In the PARTY_PALACE dimension, each server player gets one mob every 2400 ticks, on the player's
 * own f_19797_ counter. The mob is either US or IRIS, picked at random. spawnEntity places it 20
 * to 30 blocks away in a random direction at the player's height, passes the player to m_6710_,
 * and adds it to the level.
 */
package com.example.donotjoin.event;

import com.example.donotjoin.registry.ModDimensions;
import com.example.donotjoin.registry.ModEntities;

import java.util.Random;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PartyPalaceEntitySpawnTickEvent {

    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        ServerLevel level = (ServerLevel) player.m_9236_();

        if (level.m_46472_() != ModDimensions.PARTY_PALACE) return;

        // The counter is read from the player, so each player is timed separately and not in step
        // with the level or with other players.
        if (player.f_19797_ % 2400 != 0) return; // every 2 minutes

        boolean spawnUs = RANDOM.nextBoolean();

        spawnEntity(level, player, spawnUs);
    }

    private static void spawnEntity(ServerLevel level, ServerPlayer player, boolean spawnUs) {
        Mob mob;

        if (spawnUs) {
            mob = ModEntities.US.get().m_20615_(level);
        } else {
            mob = ModEntities.IRIS.get().m_20615_(level);
        }

        if (mob == null) return;

        // Random spawn position (simple version)
        double angle = level.f_46441_.m_188500_() * Math.PI * 2;
        // m_188503_(11) draws 0 to 10, giving a distance of 20 to 30 blocks. For example, angle 0
        // and a draw of 4 put the mob 24 blocks along +X.
        double distance = 20 + level.f_46441_.m_188503_(11);

        double x = player.m_20185_() + Math.cos(angle) * distance;
        double z = player.m_20189_() + Math.sin(angle) * distance;

        // Uses the player's own Y with no height lookup, so the mob is placed level with the
        // player whatever the terrain there.
        mob.m_7678_(x, player.m_20186_(), z, level.f_46441_.m_188501_() * 360f, 0f);

        mob.m_6710_(player);
        level.m_7967_(mob);
    }
}
