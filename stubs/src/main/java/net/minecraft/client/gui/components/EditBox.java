// Stand-in for Minecraft (not served here): a one-line text box: typed characters go in while focused and editable.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32, textColor = 0xE0E0E0, textColorUneditable = 0x707070;
    private boolean editable = true, bordered = true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94144_(String text) { value = text.length() > maxLength ? text.substring(0, maxLength) : text; }
    public String m_94155_() { return value; }
    public void m_94199_(int max) {
        maxLength = max;
        m_94144_(value);
    }
    public void m_94186_(boolean editable) { this.editable = editable; }
    public void m_94182_(boolean bordered) { this.bordered = bordered; }
    public void m_94202_(int color) { textColor = color; }
    public void m_94205_(int color) { textColorUneditable = color; }

    public boolean m_94204_() { return f_93624_ && editable && m_93696_(); }

    /**
     * Characters are always appended at the end, with no cursor or selection. The section sign
     * also gets through here, while the real box refuses it.
     */
    @Override
    public boolean m_5534_(char c, int modifiers) {
        if (!m_94204_() || c < ' ' || c == 127) return false;
        m_94144_(value + c);
        return true;
    }

    /**
     * Backspace removes the last character. Other editing keys, such as Delete or the arrows, do
     * nothing.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!m_94204_() || keyCode != 259 || value.isEmpty()) return false;
        value = value.substring(0, value.length() - 1);
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        boolean over = isOver(mouseX, mouseY);
        m_93692_(over);
        return over;
    }

    @Override
    protected void renderWidget(GuiGraphics g) {
        if (bordered) g.m_280509_(x - 1, y - 1, x + width + 1, y + height + 1, 0xFFA0A0A0);
        g.m_280056_(font, value, x + 4, y + (height - 8) / 2, editable ? textColor : textColorUneditable, true);
    }
}
