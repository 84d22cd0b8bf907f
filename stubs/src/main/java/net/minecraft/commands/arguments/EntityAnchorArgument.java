// Stand-in for Minecraft (not served here): which point of an entity a look-at aims from.
package net.minecraft.commands.arguments;

public class EntityAnchorArgument {
    public enum Anchor { FEET, EYES }
}
