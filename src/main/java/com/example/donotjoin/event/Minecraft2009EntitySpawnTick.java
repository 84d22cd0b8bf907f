package com.example.donotjoin.event;

import com.example.donotjoin.entity.CorruptedHumanEntity;
import com.example.donotjoin.entity.HumanEntity;
import com.example.donotjoin.registry.ModDimensions;
import com.example.donotjoin.registry.ModEntities;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Minecraft2009EntitySpawnTick {

    private static final int CHECK_INTERVAL = 1200;

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {

        // Both phases fire each tick; filtering to END keeps the spawn check to once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;
        if (!level.m_46472_().equals(ModDimensions.MINECRAFT_2009)) return;

        // Only every 1200 ticks (1 minute)
        if (level.m_46467_() % CHECK_INTERVAL != 0) return;

        // No players in dimension → abort
        if (level.m_6907_().isEmpty()) return;

        // If any Human exists → abort
        if (!level.m_45976_(
                HumanEntity.class,
                level.m_6857_().m_61946_().m_83215_()
        ).isEmpty()) return;

        // If any CorruptedHuman exists → abort
        if (!level.m_45976_(
                CorruptedHumanEntity.class,
                level.m_6857_().m_61946_().m_83215_()
        ).isEmpty()) return;

        // Only the first player in the list is used as the spawn anchor and message recipient.
        ServerPlayer player = level.m_6907_().get(0);

        // Create Human entity
        HumanEntity human = ModEntities.HUMAN.get().m_20615_(level);
        // Entity creation can return null; skip this cycle rather than spawn nothing.
        if (human == null) return;

        // Random angle
        double angle = level.f_46441_.m_188500_() * Math.PI * 2;

        // Random distance: 32–64 blocks
        double distance = 32 + level.f_46441_.m_188503_(33);

        // Offset of 32–64 blocks along a random direction, e.g. angle 0 and distance 40 puts the
        // Human 40 blocks east. Rounded down to the block column, so the height below and the
        // placement at its centre both use the same column.
        double spawnX = Math.floor(player.m_20185_() + Math.cos(angle) * distance);
        double spawnZ = Math.floor(player.m_20189_() + Math.sin(angle) * distance);

        // Surface height, ignoring leaves
        double spawnY = level.m_6924_(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (int) spawnX,
                (int) spawnZ
        );

        // Place the Human with a random facing
        human.m_7678_(
                spawnX + 0.5,
                spawnY,
                spawnZ + 0.5,
                level.f_46441_.m_188501_() * 360f,
                0f
        );

        // The world-border bounding-box checks above mean at most one Human or CorruptedHuman
        // exists at a time in this dimension.
        level.m_7967_(human);

        // Message the player
        player.m_213846_(Component.m_237113_("can you trust me?"));
    }
}
