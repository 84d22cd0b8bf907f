/*
 * Draws SystemEntity through GeckoLib with SystemModel and keeps the default rendering. The only
 * change is f_114477_, which the constructor sets to 0.5.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.SystemModel;
import com.example.donotjoin.entity.SystemEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SystemRenderer extends GeoEntityRenderer<SystemEntity> {

    public SystemRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new SystemModel());
        this.f_114477_ = 0.5f;
    }
}
