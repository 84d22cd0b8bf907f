/*
 * Draws WitnessEntity through GeckoLib with WitnessModel and keeps the default rendering. The only
 * change is f_114477_, which is set to 0.6.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.WitnessModel;
import com.example.donotjoin.entity.WitnessEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WitnessRenderer extends GeoEntityRenderer<WitnessEntity> {

    public WitnessRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new WitnessModel());
        this.f_114477_ = 0.6f;
    }
}
