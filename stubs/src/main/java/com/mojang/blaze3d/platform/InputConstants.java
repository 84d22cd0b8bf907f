// Stand-in for Minecraft (not served here): input kinds and their keys.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public enum Type { KEYSYM, SCANCODE, MOUSE }

    private InputConstants() {}
}
