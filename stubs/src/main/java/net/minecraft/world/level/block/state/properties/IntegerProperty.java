// Stand-in for Minecraft (not served here): a block state property over a range of whole numbers (e.g. an anchor's charges).
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.stream.IntStream;

public class IntegerProperty extends Property<Integer> {
    private IntegerProperty(String name, List<Integer> values) { super(name, values); }

    public static IntegerProperty m_61631_(String name, int min, int max) {
        // No range checks, unlike Minecraft.
        return new IntegerProperty(name, IntStream.rangeClosed(min, max).boxed().toList());
    }

    @Override public String m_6940_(Integer value) { return value.toString(); }
}
