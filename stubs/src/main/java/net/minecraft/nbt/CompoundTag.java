// Stand-in for Minecraft (not served here): an NBT compound: named tags with typed put/get (missing keys read as defaults).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    /**
     * Keys keep insertion order here, so text and written bytes follow it; Minecraft's compound
     * uses a HashMap with no set order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag m_128365_(String key, Tag value) { return tags.put(key, value); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    private NumericTag num(String key) { return tags.get(key) instanceof NumericTag n ? n : null; }

    public void m_128405_(String key, int v) { tags.put(key, new NumericTag(TAG_INT, v)); }

    public void m_128350_(String key, float v) { tags.put(key, new NumericTag(TAG_FLOAT, v)); }

    public void m_128379_(String key, boolean v) { tags.put(key, new NumericTag(TAG_BYTE, (byte) (v ? 1 : 0))); }

    public void m_128359_(String key, String v) { tags.put(key, StringTag.m_129297_(v)); }

    public int m_128451_(String key) { NumericTag n = num(key); return n == null ? 0 : n.m_7047_(); }

    public float m_128457_(String key) { NumericTag n = num(key); return n == null ? 0 : n.m_7057_(); }

    public boolean m_128471_(String key) { NumericTag n = num(key); return n != null && n.m_7063_() != 0; }

    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.m_7916_() : ""; }

    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag m_128437_(String key, int elementType) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.m_7264_() == elementType) ? l : new ListTag();
    }

    @Override public byte m_7060_() { return TAG_COMPOUND; }

    /**
     * Prints with Java's Map.toString layout (key=value, comma and space); Minecraft prints SNBT,
     * key:value joined by commas.
     */
    @Override public String m_7916_() { return tags.toString(); }

    @Override public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().m_7060_());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }

    @Override public int hashCode() { return tags.hashCode(); }

    @Override public String toString() { return m_7916_(); }
}
