// Stand-in for Minecraft (not served here): an NBT string.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class StringTag implements Tag {
    private final String value;

    private StringTag(String value) { this.value = value; }

    public static StringTag m_129297_(String value) { return new StringTag(value); }

    @Override public byte m_7060_() { return TAG_STRING; }

    @Override public String m_7916_() { return value; }

    @Override public void write(DataOutput out) throws IOException { out.writeUTF(value); }

    @Override public boolean equals(Object o) { return o instanceof StringTag t && t.value.equals(value); }

    @Override public int hashCode() { return value.hashCode(); }

    /**
     * Quotes the text without escaping; Minecraft escapes it and may use single quotes.
     */
    @Override public String toString() { return '"' + value + '"'; }
}
