// Stand-in for Minecraft (not served here): a block type with its states (by property values), numeric state ids and id.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour {
    private static final List<BlockState> BY_ID = new ArrayList<>();
    private static final Map<BlockState, Integer> IDS = new HashMap<>();
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
    private final BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) { this(properties, new Property<?>[0]); }

    protected Block(BlockBehaviour.Properties properties, Property<?>... stateProperties) {
        super(properties);
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        // Defaults take each property's first value and cannot be changed, unlike Minecraft, where
        // a block picks its own.
        for (Property<?> p : stateProperties) values.put(p, p.values().get(0));
        defaultState = state(values);
    }

    public final BlockState m_49966_() { return defaultState; }

    /**
     * States and their ids are made on first request, not all up front as in Minecraft.
     */
    public synchronized BlockState state(Map<Property<?>, Comparable<?>> values) {
        return states.computeIfAbsent(values, v -> {
            BlockState s = new BlockState(this, v);
            synchronized (BY_ID) {
                IDS.put(s, BY_ID.size());
                BY_ID.add(s);
            }
            return s;
        });
    }

    public static int m_49956_(BlockState state) {
        synchronized (BY_ID) { return state == null ? 0 : IDS.getOrDefault(state, 0); }
    }

    public static BlockState m_49803_(int id) {
        synchronized (BY_ID) { return id >= 0 && id < BY_ID.size() ? BY_ID.get(id) : Blocks.f_50016_.m_49966_(); }
    }

    // The id this block is registered under (vanilla blocks register themselves in Blocks).
    public ResourceLocation id() { return ForgeRegistries.BLOCKS.getKey(this); }

    @Override public String toString() { return "Block{" + id() + "}"; }
}
