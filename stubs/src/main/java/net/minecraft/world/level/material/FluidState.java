// Stand-in for Minecraft (not served here): the fluid in a block (empty, water or lava), by fluid id.
package net.minecraft.world.level.material;

public record FluidState(String fluid) {
    public static final FluidState EMPTY = new FluidState(null);

    public boolean m_76178_() { return fluid == null; }
}
