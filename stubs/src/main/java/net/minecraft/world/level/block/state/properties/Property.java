// Stand-in for Minecraft (not served here): a named block state property with its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String m_61708_() { return name; }

    public List<T> values() { return values; }

    public abstract String m_6940_(T value);

    public Optional<T> m_6215_(String text) {
        for (T v : values) if (m_6940_(v).equals(text)) return Optional.of(v);
        return Optional.empty();
    }

    @Override public String toString() { return name; }
}
