/*
 * Redraws the block's own baked model from a block entity renderer so it can be offset while the
 * machine runs: when isRunning is true, the whole model shifts by the entity's shake offset for
 * the current partial tick. The block model, buffer type and tessellation come from the client's
 * block render dispatcher.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.block.LaundryMachineBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class LaundryMachineBlockEntityRenderer implements BlockEntityRenderer<LaundryMachineBlockEntity> {

    public LaundryMachineBlockEntityRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void m_6922_(LaundryMachineBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        Level level = blockEntity.m_58904_();
        // Returns before the push, so the pose stack stays balanced on this path.
        if (level == null) return;

        BlockState state = blockEntity.m_58900_();

        poseStack.m_85836_();

        if (blockEntity.isRunning()) {
            float shakeOffset = blockEntity.getShakeOffset(partialTick);
            // The offset moves x and z in opposite directions: an offset of 0.02 shifts the model
            // +0.02 on x and -0.02 on z.
            poseStack.m_85837_(shakeOffset, 0, -shakeOffset);
        }

        BlockRenderDispatcher renderer = Minecraft.m_91087_().m_91289_();
        BakedModel model = renderer.m_110910_(state);

        VertexConsumer consumer = buffer.m_6299_(ItemBlockRenderTypes.m_109284_(state, false));

        // The level, block position and block state are passed along with the shifted pose, so the
        // model is drawn as the block at its place in the world, only displaced.
        renderer.m_110937_().m_234379_(level, model, state, blockEntity.m_58899_(), poseStack, consumer, false, RandomSource.m_216327_(), state.m_60726_(blockEntity.m_58899_()), packedOverlay);

        // This pop matches the push above and undoes the shake translation before later block
        // entities draw.
        poseStack.m_85849_();
    }

}
