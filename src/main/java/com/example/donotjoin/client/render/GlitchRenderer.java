/*
 * Draws GlitchEntity with GeckoLib's entity renderer and a new GlitchModel for its assets, setting
 * f_114477_ to 0.0F at construction.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.GlitchModel;
import com.example.donotjoin.entity.GlitchEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GlitchRenderer extends GeoEntityRenderer<GlitchEntity> {

    public GlitchRenderer(EntityRendererProvider.Context context) {
        super(context, new GlitchModel());
        this.f_114477_ = 0.0F;
    }

}
