// Stand-in for Minecraft (not served here): the title screen: panorama, logo, and a line of text.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.client.renderer.CubeMap;
import net.minecraft.client.renderer.PanoramaRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class TitleScreen extends Screen {
    private static final CubeMap PANORAMA = new CubeMap(new ResourceLocation("minecraft", "textures/gui/title/background/panorama"));
    private PanoramaRenderer f_96729_ = new PanoramaRenderer(PANORAMA);
    private final LogoRenderer logoRenderer;

    /**
     * The fading flag is ignored in this stub, while the real title screen uses it to fade the
     * panorama and buttons in.
     */
    public TitleScreen(boolean fading, LogoRenderer logoRenderer) {
        super(Component.m_237113_("Minecraft"));
        this.logoRenderer = logoRenderer;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        f_96729_.render(g);
        logoRenderer.render(g, f_96543_);
        g.m_280488_(f_96547_, "Minecraft 1.20.1", 2, f_96544_ - 10, 0xFFFFFF);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6913_() { return false; }
}
