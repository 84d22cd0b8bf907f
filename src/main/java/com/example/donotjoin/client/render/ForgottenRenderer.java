/*
 * Draws ForgottenEntity through GeckoLib with one fixed texture, a render type built by
 * RenderType.m_110473_ from that texture, and lighting and tint forced to constant values before
 * every render.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.ForgottenModel;
import com.example.donotjoin.entity.ForgottenEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ForgottenRenderer extends GeoEntityRenderer<ForgottenEntity> {

    public ForgottenRenderer(EntityRendererProvider.Context context) {
        super(context, new ForgottenModel());
        this.f_114477_ = 0.5F;
    }

    @Override
    public ResourceLocation m_5478_(ForgottenEntity animatable) {
        return new ResourceLocation("do_not_join", "textures/entity/forgotten.png");
    }

    @Override
    public RenderType getRenderType(ForgottenEntity animatable, ResourceLocation texture,
                                    MultiBufferSource bufferSource, float partialTicks) {
        return RenderType.m_110473_(texture);
    }

    @Override
    public void preRender(PoseStack poseStack, ForgottenEntity entity, BakedGeoModel model,
                          MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender,
                          float partialTicks, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        // 0xF000F0 packs light level 15 into both the block and sky halves, so the model is fully
        // lit whatever its surroundings; the colour is forced to opaque white, so the incoming
        // packedLight and red, green, blue and alpha values are replaced.
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender,
                partialTicks, 0xF000F0, packedOverlay, 1.0f, 1.0f, 1.0f, 1.0f);
    }
}
