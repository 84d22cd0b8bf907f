/*
 * Produces time-varying pixel offsets for HUD elements, based on seconds since zero-gravity mode
 * was switched on. Each getter feeds that time into a sine or cosine with its own speed, phase and
 * size, so elements sway on their own within fixed bounds. When the mode is off the time is 0, so
 * each getter returns a fixed value that is not always zero: getHotbarY gives cos(0) * 12 = 12.
 */
package com.example.donotjoin.client;

public final class ZeroGravityHudHandler {

    private static boolean enabled = false;
    private static long startTime = 0L;

    private ZeroGravityHudHandler() {
    }

    public static void setEnabled(boolean value) {
        // Only a change from off to on records the start, so calling setEnabled(true) again keeps
        // the drift continuous.
        if (value && !enabled) {
            startTime = System.currentTimeMillis();
        }

        enabled = value;

        if (!value) {
            // A startTime of 0 doubles as unset, and getTime then reports no elapsed time.
            startTime = 0L;
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    private static double getTime() {
        if (!enabled || startTime == 0L) {
            return 0.0D;
        }

        // Elapsed wall-clock seconds; for example, 2500 ms gives 2.5.
        return (System.currentTimeMillis() - startTime) / 1000.0D;
    }

    public static float getHotbarX() {
        double t = getTime();
        // Range is -18 to 18 with one cycle about every 18 seconds (2π / 0.35); at t = 10,
        // sin(3.5) is about -0.35, giving roughly -6.3 pixels.
        return (float) (Math.sin(t * 0.35D) * 18.0D);
    }

    public static float getHotbarY() {
        double t = getTime();
        // Cosine with a different speed from the X getter, so the hotbar traces a shifting loop up
        // to 12 pixels above or below its place rather than a line.
        return (float) (Math.cos(t * 0.27D) * 12.0D);
    }

    public static float getHealthX() {
        double t = getTime();
        return (float) (Math.sin(t * 0.25D + 1.0D) * 20.0D);
    }

    public static float getHealthY() {
        double t = getTime();
        return (float) (Math.cos(t * 0.31D + 0.5D) * 15.0D);
    }

    public static float getHungerX() {
        double t = getTime();
        return (float) (Math.sin(t * 0.29D + 2.0D) * 20.0D);
    }

    public static float getHungerY() {
        double t = getTime();
        return (float) (Math.cos(t * 0.22D + 1.5D) * 15.0D);
    }

    public static float getArmorX() {
        double t = getTime();
        return (float) (Math.sin(t * 0.21D + 3.0D) * 18.0D);
    }

    public static float getArmorY() {
        double t = getTime();
        return (float) (Math.cos(t * 0.25D + 2.0D) * 12.0D);
    }

    /**
     * One shared offset for all status bars drawn together in renderPlayerHealth (health, hunger,
     * armor), so they drift as a group apart from the hotbar.
     */
    public static float getStatusX() {
        double t = getTime();
        return (float) (Math.sin(t * 0.23D + 4.0D) * 20.0D);
    }

    public static float getStatusY() {
        double t = getTime();
        // Pairs with getStatusX; the two speeds differ, so the group wanders within ±20 by ±15
        // pixels without repeating a simple circle.
        return (float) (Math.cos(t * 0.29D + 3.5D) * 15.0D);
    }
}
