// Stand-in for Minecraft (not served here): NBT byte, int and long arrays kept as the primitive array.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

public final class ArrayTag implements Tag {
    private final byte id;
    private final Object array;

    public ArrayTag(byte[] a) { id = TAG_BYTE_ARRAY; array = a; }

    public ArrayTag(int[] a) { id = TAG_INT_ARRAY; array = a; }

    public ArrayTag(long[] a) { id = TAG_LONG_ARRAY; array = a; }

    @Override public byte m_7060_() { return id; }

    /**
     * Prints Arrays.toString text such as [1, 2]; Minecraft prints SNBT with a type prefix and
     * suffixes, such as [B;1B,2B].
     */
    @Override public String m_7916_() {
        return switch (id) {
            case TAG_BYTE_ARRAY -> Arrays.toString((byte[]) array);
            case TAG_INT_ARRAY -> Arrays.toString((int[]) array);
            default -> Arrays.toString((long[]) array);
        };
    }

    @Override public void write(DataOutput out) throws IOException {
        if (array instanceof byte[] a) { out.writeInt(a.length); out.write(a); }
        else if (array instanceof int[] a) { out.writeInt(a.length); for (int v : a) out.writeInt(v); }
        else { long[] a = (long[]) array; out.writeInt(a.length); for (long v : a) out.writeLong(v); }
    }

    @Override public boolean equals(Object o) { return o instanceof ArrayTag t && Objects.deepEquals(t.array, array); }

    @Override public int hashCode() { return m_7916_().hashCode(); }

    @Override public String toString() { return m_7916_(); }
}
