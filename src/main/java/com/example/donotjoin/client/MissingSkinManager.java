/*
 * Holds one static flag, false at start, that other code sets and reads.
 */
package com.example.donotjoin.client;

public final class MissingSkinManager {

    private static boolean active = false;

    private MissingSkinManager() {}

    public static void setActive(boolean value) {
        active = value;
    }

    public static boolean isActive() {
        return active;
    }
}
