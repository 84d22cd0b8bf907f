/*
 * Draws VeilwalkerEntity through GeckoLib with VeilwalkerModel and one fixed texture, and uses the
 * render type from RenderType.m_110473_. It also overrides preRender so that every draw gets the
 * same light and colour values. GeckoLib runs preRender before drawing the model, so the replaced
 * arguments reach everything that super passes them on to.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.VeilwalkerModel;
import com.example.donotjoin.entity.VeilwalkerEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class VeilwalkerRenderer extends GeoEntityRenderer<VeilwalkerEntity> {

    public VeilwalkerRenderer(EntityRendererProvider.Context context) {
        super(context, new VeilwalkerModel());
        this.f_114477_ = 0.5f;
    }

    @Override
    public ResourceLocation m_5478_(VeilwalkerEntity animatable) {
        return new ResourceLocation("do_not_join", "textures/entity/veilwalker.png");
    }

    @Override
    public RenderType getRenderType(VeilwalkerEntity animatable, ResourceLocation texture, net.minecraft.client.renderer.MultiBufferSource bufferSource, float partialTick) {
        // Builds the render type from the texture alone, ignoring the buffer source and the
        // partial tick.
        return RenderType.m_110473_(texture);
    }

    // Full brightness and untinted colour, whatever the surroundings
    @Override
    public void preRender(PoseStack poseStack, VeilwalkerEntity animatable, software.bernie.geckolib.cache.object.BakedGeoModel model, net.minecraft.client.renderer.MultiBufferSource bufferSource, com.mojang.blaze3d.vertex.VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The incoming packedLight and the red, green, blue and alpha values are dropped and
        // replaced by 15728880 and 1.0 each. The pose stack, the buffers, packedOverlay and
        // isReRender pass through unchanged.
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, 15728880, packedOverlay, 1.0f, 1.0f, 1.0f, 1.0f);
    }

    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        // The cast means a GeoAnimatable of any other type throws a ClassCastException.
        return m_5478_((VeilwalkerEntity) animatable);
    }
}
