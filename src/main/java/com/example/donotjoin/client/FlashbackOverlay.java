package com.example.donotjoin.client;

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
}
