// Stand-in for Minecraft (not served here): a two-block bed with its part (head/foot) and facing.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class BedBlock extends Block {
    public static final EnumProperty<BedPart> f_49440_ = new EnumProperty<>("part", BedPart.class, BedPart.values());
    public static final DirectionProperty f_54117_ = new DirectionProperty("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);

    /**
     * Bed states here lack the occupied property Minecraft's beds have.
     */
    public BedBlock(BlockBehaviour.Properties properties) { super(properties, f_49440_, f_54117_); }
}
