/*
 * Draws TheSplitEntity through GeckoLib with TheSplitModel and keeps the default rendering. The
 * only change is f_114477_, which is set to 0.5.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.TheSplitModel;
import com.example.donotjoin.entity.TheSplitEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TheSplitRenderer extends GeoEntityRenderer<TheSplitEntity> {

    public TheSplitRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new TheSplitModel());
        this.f_114477_ = 0.5f;
    }
}
