// Stand-in for Minecraft (not served here): a toast draws itself and says whether it is still shown.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.gui.GuiGraphics;

public interface Toast {
    enum Visibility { SHOW, HIDE }

    Visibility m_7172_(GuiGraphics g, ToastComponent toasts, long timeMs);
}
