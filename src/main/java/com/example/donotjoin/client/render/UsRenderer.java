/*
 * Draws UsEntity through GeckoLib with UsModel and keeps the default rendering. The only change is
 * f_114477_, which is set to 0.7.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.UsModel;
import com.example.donotjoin.entity.UsEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class UsRenderer extends GeoEntityRenderer<UsEntity> {

    public UsRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new UsModel());
        this.f_114477_ = 0.7f;
    }
}
