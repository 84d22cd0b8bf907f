/*
 * Draws CorruptedHumanEntity with GeckoLib's entity renderer, taking its assets from a new
 * CorruptedHumanModel, and sets f_114477_ to 0.5F when constructed.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.CorruptedHumanModel;
import com.example.donotjoin.entity.CorruptedHumanEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CorruptedHumanRenderer extends GeoEntityRenderer<CorruptedHumanEntity> {
    public CorruptedHumanRenderer(EntityRendererProvider.Context context) {
        super(context, new CorruptedHumanModel());
        this.f_114477_ = 0.5F;
    }
}
