// Stand-in for Minecraft (not served here): NBT numbers (byte, short, int, long, float, double) kept with their type id.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class NumericTag implements Tag {
    private final byte id;
    private final Number value;

    public NumericTag(byte id, Number value) {
        this.id = id;
        this.value = value;
    }

    /**
     * Number.intValue truncates, so -1.5 gives -1 here; Minecraft's float and double tags floor it
     * to -2.
     */
    public int m_7047_() { return value.intValue(); }

    public float m_7057_() { return value.floatValue(); }

    public byte m_7063_() { return value.byteValue(); }

    @Override public byte m_7060_() { return id; }

    @Override public String m_7916_() { return value.toString(); }

    @Override public void write(DataOutput out) throws IOException {
        switch (id) {
            case TAG_BYTE -> out.writeByte(value.byteValue());
            case TAG_SHORT -> out.writeShort(value.shortValue());
            case TAG_INT -> out.writeInt(value.intValue());
            case TAG_LONG -> out.writeLong(value.longValue());
            case TAG_FLOAT -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }

    @Override public boolean equals(Object o) { return o instanceof NumericTag t && t.id == id && t.value.equals(value); }

    @Override public int hashCode() { return value.hashCode() * 31 + id; }

    @Override public String toString() { return m_7916_(); }
}
