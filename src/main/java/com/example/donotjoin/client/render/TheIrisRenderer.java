/*
 * Draws TheIrisEntity through GeckoLib with TheIrisModel and keeps the default rendering. The only
 * change is f_114477_, which is set to 0.5.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.TheIrisModel;
import com.example.donotjoin.entity.TheIrisEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TheIrisRenderer extends GeoEntityRenderer<TheIrisEntity> {

    public TheIrisRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new TheIrisModel());
        this.f_114477_ = 0.5f;
    }
}
