/*
 * Cancels one damage source for players in MINECRAFT_2009. The hurt event passes only if the
 * entity is a Player, that player is in that dimension, and the source equals the one taken from
 * the player's damage sources. A match is cancelled and f_19789_ is zeroed. With no Dist given,
 * this registers on both sides.
 */
package com.example.donotjoin.client;

import com.example.donotjoin.registry.ModDimensions;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "do_not_join", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class Minecraft2009FallDamageHandler {

    private Minecraft2009FallDamageHandler() {}

    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {

        if (!(event.getEntity() instanceof Player player)) return;

        // Работает только в Minecraft2009
        if (!player.m_9236_().m_46472_().equals(ModDimensions.MINECRAFT_2009)) return;

        // Только урон от падения
        if (event.getSource().equals(player.m_269291_().m_268989_())) {

            // Cancelling stops the hurt event, so the player takes no health loss from this hit.
            event.setCanceled(true);

            // Дополнительно очищаем оставшееся накопленное расстояние падения
            player.f_19789_ = 0.0F;
        }
    }
}
