/*
 * Holds a client-side on/off flag and three integer offsets that are rolled again each time it is
 * switched on. The getters add the offsets to a truncated real coordinate whether or not the flag
 * is set.
 */
package com.example.donotjoin.client;

public class WrongCoordinatesManager {

    private static boolean active = false;

    private static int offsetX = 0;
    private static int offsetY = 0;
    private static int offsetZ = 0;

    public static void setActive(boolean value) {
        active = value;

        // Switching off keeps the old offsets; they are replaced only on the next switch on.
        if (value) {
            // X and Z magnitudes fall in 1000..9999 and Y in 50..249; for example, a random value
            // of 0.5 gives 1000 + 4500 = 5500.
            offsetX = 1000 + (int)(Math.random() * 9000);
            offsetY = 50 + (int)(Math.random() * 200);
            offsetZ = 1000 + (int)(Math.random() * 9000);

            // Only X and Z can flip sign, each with an even chance, so the fake Y always reads
            // above the real one.
            if (Math.random() < 0.5) offsetX = -offsetX;
            if (Math.random() < 0.5) offsetZ = -offsetZ;
        }
    }

    public static boolean isActive() {
        return active;
    }

    public static int getFakeX(double real) {
        // The cast truncates toward zero, so -3.7 becomes -3 before the offset is added.
        return (int)real + offsetX;
    }

    public static int getFakeY(double real) {
        return (int)real + offsetY;
    }

    public static int getFakeZ(double real) {
        return (int)real + offsetZ;
    }
}
