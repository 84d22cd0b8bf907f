// Stand-in for Minecraft (not served here): base of entity models.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

/**
 * Empty here, unlike Minecraft, whose models pose and draw themselves.
 */
public abstract class EntityModel<T extends Entity> {}
