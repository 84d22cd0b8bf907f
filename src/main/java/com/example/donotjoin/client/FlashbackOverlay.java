package com.example.donotjoin.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "do_not_join", value = Dist.CLIENT)
public class FlashbackOverlay {

    private static int ticks;

    public static void show(int duration) {
        ticks = duration;
    }

    /**
     * Returns true for any positive remaining count, so a show(0) or a negative duration reads as
     * inactive straight away.
     */
    public static boolean active() {
        return ticks > 0;
    }

    /**
     * Stops at zero and never goes negative, so calling it after the effect ends is harmless.
     */
    public static void tick() {
        if (ticks > 0) {
            ticks--;
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) tick();
    }
}
