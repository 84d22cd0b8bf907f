/*
 * Keeps a single server-wide flag, read through isCorrupted. The flag turns on for 200 ticks once
 * game time reaches a threshold, and the next threshold is set 48000 ticks after the start. The
 * state is static and shared by every server level. Each level's end tick drives it with that
 * level's own game time.
 */
package com.example.donotjoin.event;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class UICorruptionEvent {

    private static boolean corruptedUI = false;
    /**
     * The first trigger comes at game time 48000, 40 minutes at 20 ticks per second.
     */
    private static long nextCorruption = 48000;
    private static long corruptionEnds = -1;

    public static boolean isCorrupted() {
        return corruptedUI;
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;

        long time = level.m_46467_();

        // Example: at time 48000 the flag turns on, corruptionEnds becomes 48200 and
        // nextCorruption becomes 96000.
        if (!corruptedUI && time >= nextCorruption) {
            corruptedUI = true;
            corruptionEnds = time + 200; // 10 seconds duration
            nextCorruption = time + 48000; // next trigger in 40 minutes
        }

        // This runs in the same call, so the flag turns off on the first tick whose time reaches
        // corruptionEnds.
        if (corruptedUI && time >= corruptionEnds) {
            corruptedUI = false;
            corruptionEnds = -1;
        }
    }
}
