// Stand-in for Minecraft (not served here): one instance of damage: its kind and the entities behind it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType type;
    private final Entity causing;

    /**
     * Drops the direct entity; the game keeps both.
     */
    public DamageSource(DamageType type, Entity direct, Entity causing) { this.type = type; this.causing = causing; }

    public boolean m_276093_(DamageType t) { return type == t; }
    public Entity m_7639_() { return causing; }
    public String toString() { return "DamageSource (" + type + ")"; }
}
