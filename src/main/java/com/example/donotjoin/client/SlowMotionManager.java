/*
 * Holds one client-wide slow-motion flag that other code sets and reads; the class cannot be
 * instantiated.
 */
package com.example.donotjoin.client;

public final class SlowMotionManager {

    private static boolean active = false;

    private SlowMotionManager() {
    }

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean value) {
        active = value;
    }
}
