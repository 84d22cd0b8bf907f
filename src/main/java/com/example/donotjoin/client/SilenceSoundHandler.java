/*
 * Mutes client sounds while SilencePacket reports a silence window, by replacing each sound about
 * to play with null, and lets SilencePacket advance that window once per client tick so it can
 * end.
 */
package com.example.donotjoin.client;

import com.example.donotjoin.network.SilencePacket;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "do_not_join", value = Dist.CLIENT)
public class SilenceSoundHandler {

    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent event) {
        if (SilencePacket.isSilenced()) {
            // A null sound makes Forge skip playing this one; the sound is not queued for later.
            event.setSound(null);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Ends the silence window once its restore tick is reached.
        if (event.phase == TickEvent.Phase.END) SilencePacket.clientTick();
    }
}
