/*
 * Draws ClaustrophobiaEntity with GeckoLib's entity renderer, taking its assets from a new
 * ClaustrophobiaModel, and sets f_114477_ to 0.6F when constructed.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.ClaustrophobiaModel;
import com.example.donotjoin.entity.ClaustrophobiaEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ClaustrophobiaRenderer extends GeoEntityRenderer<ClaustrophobiaEntity> {
    public ClaustrophobiaRenderer(EntityRendererProvider.Context context) {
        super(context, new ClaustrophobiaModel());
        this.f_114477_ = 0.6F;
    }
}
