// Stand-in for Forge (not served here): a Forge view of one vanilla registry (values live in net.minecraft.core.Registry).
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    ResourceKey<Registry<T>> getRegistryKey();

    default ResourceLocation getKey(T value) { return Registry.of(getRegistryKey()).m_7981_(value); }

    default T getValue(ResourceLocation id) { return Registry.of(getRegistryKey()).m_7745_(id); }
}
