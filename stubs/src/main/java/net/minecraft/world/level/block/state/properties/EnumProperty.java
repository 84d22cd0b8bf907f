// Stand-in for Minecraft (not served here): a block state property over enum values, named in lower case.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Locale;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    @SafeVarargs
    public EnumProperty(String name, Class<T> type, T... values) { super(name, List.of(values)); }

    /**
     * Minecraft uses the serialized name.
     */
    @Override public String m_6940_(T value) { return value.name().toLowerCase(Locale.ROOT); }
}
