// Stand-in for Minecraft (not served here): a registry: ids to values and back (one per registry key, filled as objects register).
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> ALL = new ConcurrentHashMap<>();
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> of(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) ALL.computeIfAbsent(key, k -> new Registry<>());
    }

    /**
     * A repeated id or value silently replaces the old entry here; Minecraft's registry throws on
     * duplicates.
     */
    public synchronized void register(ResourceLocation id, T value) {
        byId.put(id, value);
        byValue.put(value, id);
    }

    public synchronized T m_7745_(ResourceLocation id) { return byId.get(id); }

    public synchronized ResourceLocation m_7981_(T value) { return byValue.get(value); }

    public synchronized Set<ResourceLocation> keySet() { return Set.copyOf(byId.keySet()); }
}
