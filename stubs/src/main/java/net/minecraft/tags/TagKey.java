// Stand-in for Minecraft (not served here): a named tag of a registry, with its members given as a rule on their ids.
package net.minecraft.tags;

import java.util.function.Predicate;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;
    private final Predicate<ResourceLocation> members;

    TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location, Predicate<ResourceLocation> members) {
        this.registry = registry;
        this.location = location;
        this.members = members;
    }

    /**
     * The game's TagKey holds no members; blocks answer membership.
     */
    public boolean contains(ResourceLocation id) { return id != null && members.test(id); }

    @Override public String toString() { return "TagKey[" + registry.m_135782_() + " / " + location + "]"; }
}
