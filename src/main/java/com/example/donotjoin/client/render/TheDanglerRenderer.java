/*
 * Draws TheDanglerEntity through GeckoLib with TheDanglerModel and f_114477_ zeroed, and adjusts
 * the pose stack before each draw.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.TheDanglerModel;
import com.example.donotjoin.entity.TheDanglerEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TheDanglerRenderer extends GeoEntityRenderer<TheDanglerEntity> {

    public TheDanglerRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new TheDanglerModel());
        this.f_114477_ = 0f;
    }

    @Override
    public void m_7392_(TheDanglerEntity entity, float yRot, float partialTick, PoseStack poseStack,
                        net.minecraft.client.renderer.MultiBufferSource buffer, int packedLight) {
        // m_85837_ is applied with (0, 0.3, 0) to the caller's pose stack before super runs, so
        // the whole GeckoLib draw that follows inherits that change.
        poseStack.m_85837_(0.0D, 0.3D, 0.0D);
        super.m_7392_(entity, yRot, partialTick, poseStack, buffer, packedLight);
    }
}
