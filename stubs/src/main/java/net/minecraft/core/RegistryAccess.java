// Stand-in for Minecraft (not served here): access to the registries by key (one shared set in the stand-in).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    public static final RegistryAccess SHARED = new RegistryAccess();

    public <T> Registry<T> m_175515_(ResourceKey<? extends Registry<T>> key) { return Registry.of(key); }
}
