// Stand-in for Minecraft (not served here): who is asking for a block's collision shape (an entity or nobody).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public record CollisionContext(Entity entity) {
    private static final CollisionContext EMPTY = new CollisionContext(null);

    public static CollisionContext m_82749_() { return EMPTY; }
}
