// Stand-in for Minecraft (not served here): a fixed-width font (6 px a character).
package net.minecraft.client.gui;


public class Font {
    /**
     * Every character is 6 px here, while Minecraft measures each glyph.
     */
    public int m_92895_(String text) { return text.length() * 6; }

}
