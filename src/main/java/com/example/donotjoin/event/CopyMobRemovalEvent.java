/*
 * On every server level tick end in do_not_join:the_copy, discards each Mob found inside the box
 * from the level's m_6857_ bounds, except Player79Entity instances.
 */
package com.example.donotjoin.event;

import com.example.donotjoin.entity.Player79Entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CopyMobRemovalEvent {

    @SubscribeEvent
    public static void levelTick(TickEvent.LevelTickEvent event) {

        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;

        ResourceKey<Level> dim = level.m_46472_();

        if (!dim.m_135782_().toString().equals("do_not_join:the_copy")) return;

        // get all mobs within the world border
        for (Mob mob : level.m_45976_(Mob.class,
                level.m_6857_().m_61946_().m_83215_())) {

            // keep player79
            if (mob instanceof Player79Entity) continue;

            // Because this runs every tick, a mob added to the_copy by any means is discarded at
            // the next tick end.
            mob.m_146870_();
        }
    }
}
