// Stand-in for Minecraft (not served here): a key into an entity's synched data.
package net.minecraft.network.syncher;

/**
 * Keeps no serializer, unlike the game's accessor.
 */
public final class EntityDataAccessor<T> {
    private final int id;
    public EntityDataAccessor(int id) { this.id = id; }
    public int m_135015_() { return id; }
}
