// Stand-in for Minecraft (not served here): the render type a block state is drawn with (one solid type here).
package net.minecraft.client.renderer;

import net.minecraft.world.level.block.state.BlockState;

public final class ItemBlockRenderTypes {
    private static final RenderType SOLID = new RenderType("solid", null);

    private ItemBlockRenderTypes() {}

    /**
     * Always solid here; Minecraft gives cutout and translucent blocks their own types.
     */
    public static RenderType m_109284_(BlockState state, boolean fancy) { return SOLID; }
}
