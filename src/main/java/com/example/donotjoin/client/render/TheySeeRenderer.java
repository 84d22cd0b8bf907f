/*
 * Draws TheySeeEntity through GeckoLib with TheySeeModel and f_114477_ at 0.1, and replaces the
 * render type GeckoLib would choose.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.TheySeeModel;
import com.example.donotjoin.entity.TheySeeEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TheySeeRenderer extends GeoEntityRenderer<TheySeeEntity> {

    public TheySeeRenderer(EntityRendererProvider.Context context) {
        super(context, new TheySeeModel());
        this.f_114477_ = 0.1f;
    }

    /**
     * Ignores the buffer source and the partial tick and builds the render type from the texture
     * alone with RenderType.m_110473_, the same choice VeilwalkerRenderer makes.
     */
    @Override
    public RenderType getRenderType(TheySeeEntity animatable, ResourceLocation texture, net.minecraft.client.renderer.MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(texture);
    }
}
