// Stand-in for Minecraft (not served here): a text component whose style and appended siblings can change.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;

/**
 * Without an equals override components compare by identity; Minecraft compares contents, style
 * and siblings.
 */
public class MutableComponent implements Component {
    private final String text;
    private Style style = Style.f_131099_;
    private final List<Component> siblings = new ArrayList<>();

    public MutableComponent(String text) { this.text = text; }

    public MutableComponent m_130940_(ChatFormatting format) {
        style = style.m_131157_(format);
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        for (ChatFormatting f : formats) m_130940_(f);
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(text);
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    @Override public Style m_7383_() { return style; }

    @Override public String toString() { return getString(); }
}
