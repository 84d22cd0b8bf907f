// Stand-in for Minecraft (not served here): a block state property holding a direction (e.g. a bed's facing).
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class DirectionProperty extends EnumProperty<Direction> {
    public DirectionProperty(String name, Direction... values) { super(name, Direction.class, values); }
}
