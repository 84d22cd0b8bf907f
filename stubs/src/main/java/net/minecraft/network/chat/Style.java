// Stand-in for Minecraft (not served here): text style: colour and the bold/italic/underline/strike/obfuscated flags.
package net.minecraft.network.chat;

import java.util.EnumSet;
import net.minecraft.ChatFormatting;

/**
 * No equals override, so styles compare by identity, unlike Minecraft's, which compares every
 * field.
 */
public final class Style {
    public static final Style f_131099_ = new Style(null, EnumSet.noneOf(ChatFormatting.class));
    private final ChatFormatting color;
    private final EnumSet<ChatFormatting> formats;

    private Style(ChatFormatting color, EnumSet<ChatFormatting> formats) {
        this.color = color;
        this.formats = formats;
    }

    public Style m_131157_(ChatFormatting f) {
        if (f == ChatFormatting.RESET) return f_131099_;
        EnumSet<ChatFormatting> set = EnumSet.copyOf(formats);
        if (f.m_126664_()) return new Style(f, set);
        set.add(f);
        return new Style(color, set);
    }

    public ChatFormatting color() { return color; }

    public boolean has(ChatFormatting f) { return formats.contains(f); }

    @Override public String toString() { return "Style{" + color + ", " + formats + "}"; }
}
