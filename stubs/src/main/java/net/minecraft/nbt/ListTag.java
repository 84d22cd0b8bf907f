// Stand-in for Minecraft (not served here): an NBT list of tags of one element type.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    @Override public Tag get(int i) { return list.get(i); }

    @Override public int size() { return list.size(); }

    @Override public Tag set(int i, Tag t) { check(t); return list.set(i, t); }

    @Override public void add(int i, Tag t) { check(t); list.add(i, t); }

    @Override public Tag remove(int i) { return list.remove(i); }

    private void check(Tag t) {
        if (list.isEmpty()) type = t.m_7060_();
        else if (t.m_7060_() != type) throw new UnsupportedOperationException("Trying to add tag of type " + t.m_7060_() + " to list of " + type);
    }

    /**
     * A negative index throws here; Minecraft returns the empty default for it.
     */
    public CompoundTag m_128728_(int i) { return i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag m_128744_(int i) { return i < list.size() && list.get(i) instanceof ListTag l ? l : new ListTag(); }

    public int m_128763_(int i) { return i < list.size() && list.get(i) instanceof NumericTag n ? n.m_7047_() : 0; }

    /**
     * After the last element is removed, this still gives the old type; Minecraft resets it to 0.
     */
    public int m_7264_() { return type; }

    @Override public byte m_7060_() { return TAG_LIST; }

    @Override public String m_7916_() { return list.toString(); }

    @Override public void write(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? 0 : type);
        out.writeInt(list.size());
        for (Tag t : list) t.write(out);
    }
}
