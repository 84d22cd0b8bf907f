// Stand-in for Minecraft (not served here): the six block faces with their unit steps and opposites.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int dx, dy, dz;

    Direction(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    /**
     * A zero vector gives DOWN here; Minecraft starts from the smallest positive float instead, so
     * it gives NORTH.
     */
    public static Direction m_122366_(double x, double y, double z) {
        Direction best = NORTH;
        double max = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double dot = x * d.dx + y * d.dy + z * d.dz;
            if (dot > max) {
                max = dot;
                best = d;
            }
        }
        return best;
    }

    public int m_122429_() { return dx; }

    public int m_122430_() { return dy; }

    public int m_122431_() { return dz; }

    public Direction m_122424_() {
        return switch (this) {
            case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH; case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST;
        };
    }
}
