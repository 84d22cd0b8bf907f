/*
 * A full-screen screen that stretches one mod texture over the whole window and closes itself
 * after 40 calls of its counting method, about two seconds at 20 ticks per second. Both boolean
 * overrides return false, and the counter is reset whenever m_7856_ runs.
 */
package com.example.donotjoin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class SplitJumpscareScreen extends Screen {
    private static final ResourceLocation IMAGE =
            new ResourceLocation("do_not_join", "textures/gui/error.png");

    private int ticks = 0;

    public SplitJumpscareScreen() {
        super(Component.m_237119_());
        // läuft 2 Sekunden → 40 Ticks
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Resetting here means a re-run of m_7856_ on the same instance restarts the 40-count
        // instead of continuing it.
        ticks = 0;
    }

    @Override
    public void m_86600_() {
        ticks++;
        // Using >= rather than == means null is passed again on every later call if the screen
        // keeps receiving them.
        if (ticks >= 40) {
            Minecraft.m_91087_().m_91152_(null);
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The screen's width and height are passed both as the drawn size and as the texture size,
        // so the whole image is stretched from the top-left corner to cover the screen.
        guiGraphics.m_280163_(
                IMAGE,
                0, 0,
                0, 0,
                this.f_96543_,
                this.f_96544_,
                this.f_96543_,
                this.f_96544_
        );
    }

    @Override
    public boolean m_6913_() {
        return false; // kein ESC
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
