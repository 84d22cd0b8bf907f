// Stand-in for Minecraft (not served here): a widget with bounds, message, visible/active flags and focus.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    protected int x, y, width, height;
    protected Component message;
    public boolean f_93623_ = true, f_93624_ = true;
    private boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void m_93692_(boolean focused) { this.focused = focused; }

    public boolean m_93696_() { return focused; }

    protected boolean isOver(double mx, double my) {
        return f_93624_ && mx >= x && my >= y && mx < x + width && my < y + height;
    }

    /**
     * No hover state is worked out before drawing, unlike the real widget.
     */
    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if (f_93624_) renderWidget(g);
    }

    protected abstract void renderWidget(GuiGraphics g);
}
