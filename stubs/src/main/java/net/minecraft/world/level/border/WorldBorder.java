// Stand-in for Minecraft (not served here): the square world border around a centre (vanilla default size).
package net.minecraft.world.level.border;

import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WorldBorder {
    private final double centerX = 0;
    private final double centerZ = 0;
    /**
     * Fixed; Minecraft's border moves and resizes.
     */
    private final double size = 5.9999968E7;

    public VoxelShape m_61946_() {
        double h = size / 2;
        return Shapes.m_83048_(centerX - h, Double.NEGATIVE_INFINITY, centerZ - h, centerX + h, Double.POSITIVE_INFINITY, centerZ + h);
    }
}
