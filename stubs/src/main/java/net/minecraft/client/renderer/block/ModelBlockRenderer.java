// Stand-in for Minecraft (not served here): tessellates a block model; draws nothing but counts blocks drawn.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ModelBlockRenderer {
    public int blocksDrawn;

    public void m_234379_(Level level, BakedModel model, BlockState state, BlockPos pos, PoseStack pose,
                          VertexConsumer consumer, boolean checkSides, RandomSource random, long seed, int overlay) {
        blocksDrawn++;
    }
}
