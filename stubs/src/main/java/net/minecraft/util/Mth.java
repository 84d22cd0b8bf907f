// Stand-in for Minecraft (not served here): math helpers: floor, angle wrapping and (angle) interpolation.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static int m_14107_(double v) { return (int) Math.floor(v); }

    public static float m_14177_(float degrees) {
        float d = degrees % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }

    public static float m_14189_(float delta, float start, float end) { return start + delta * m_14177_(end - start); }
}
