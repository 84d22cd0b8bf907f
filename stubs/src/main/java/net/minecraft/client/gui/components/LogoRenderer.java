// Stand-in for Minecraft (not served here): draws the title logo.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class LogoRenderer {
    private static final ResourceLocation LOGO = new ResourceLocation("minecraft", "textures/gui/title/minecraft.png");

    /**
     * Draws only the logo, without the edition banner Minecraft draws below it.
     */
    public void render(GuiGraphics g, int width) { g.m_280163_(LOGO, width / 2 - 128, 30, 0, 0, 256, 44, 256, 64); }
}
