/*
 * Draws AberrationEntity through GeckoLib's entity renderer, taking its assets from a new
 * AberrationModel, and sets f_114477_ to 0.6F once at construction.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.AberrationModel;
import com.example.donotjoin.entity.AberrationEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AberrationRenderer extends GeoEntityRenderer<AberrationEntity> {

    public AberrationRenderer(EntityRendererProvider.Context context) {
        super(context, new AberrationModel());
        this.f_114477_ = 0.6F;
    }

}
