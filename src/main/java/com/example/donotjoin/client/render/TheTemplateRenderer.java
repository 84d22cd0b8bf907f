/*
 * Draws TheTemplateEntity through GeckoLib with TheTemplateModel and keeps the default rendering.
 * The only change is f_114477_, which is set to 0.7.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.TheTemplateModel;
import com.example.donotjoin.entity.TheTemplateEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TheTemplateRenderer extends GeoEntityRenderer<TheTemplateEntity> {

    public TheTemplateRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new TheTemplateModel());
        this.f_114477_ = 0.7f;
    }
}
