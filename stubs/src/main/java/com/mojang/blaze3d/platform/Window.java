// Stand-in for Minecraft (not served here): a window of fixed scaled size, with no native handle.
package com.mojang.blaze3d.platform;

public class Window {
    public long m_85439_() { return 1L; }
    public int m_85445_() { return 427; }
    public int m_85446_() { return 240; }
}
