/*
 * Cancels hurt events for server players in the PUMPKIN_PATCH dimension when the source is of one
 * particular damage type; any other damage type, any other dimension and any non-player entity
 * pass through unchanged.
 */
package com.example.donotjoin.event;

import com.example.donotjoin.registry.ModDimensions;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PumpkinPatchEvents {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Only care about players
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // The Pumpkin Patch dimension
        if (player.m_9236_().m_46472_() != ModDimensions.PUMPKIN_PATCH) return;

        // Cancel this kind of damage
        if (event.getSource().m_276093_(DamageTypes.f_268671_)) {
            // A cancelled LivingHurtEvent is not applied to the player.
            event.setCanceled(true);
        }
    }
}
