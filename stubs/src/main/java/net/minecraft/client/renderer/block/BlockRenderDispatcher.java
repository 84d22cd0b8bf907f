// Stand-in for Minecraft (not served here): looks up block models and their renderer.
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

    public BakedModel m_110910_(BlockState state) { return new BakedModel(state); }

    public ModelBlockRenderer m_110937_() { return modelRenderer; }
}
