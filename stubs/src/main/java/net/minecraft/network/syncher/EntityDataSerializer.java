// Stand-in for Minecraft (not served here): a synched data value kind.
package net.minecraft.network.syncher;

/**
 * Only a name here, with no read, write or copy.
 */
public final class EntityDataSerializer<T> {
    final String name;
    EntityDataSerializer(String name) { this.name = name; }
    public String toString() { return name; }
}
