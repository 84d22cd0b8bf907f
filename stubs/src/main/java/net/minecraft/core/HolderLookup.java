// Stand-in for Minecraft (not served here): a lookup of registry holders, passed to chunk generators (nothing is looked up here).
package net.minecraft.core;

public interface HolderLookup<T> {
}
