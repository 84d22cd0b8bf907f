// Stand-in for Minecraft (not served here): something on a screen that takes mouse and key input and focus.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_6375_(double mouseX, double mouseY, int button) { return false; }
    default boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; }
    default boolean m_5534_(char c, int modifiers) { return false; }
    default void m_93692_(boolean focused) {}
}
