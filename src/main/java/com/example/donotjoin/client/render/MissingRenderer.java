/*
 * Draws MissingEntity through GeckoLib's entity renderer with a new MissingModel as its asset
 * source, leaving every other renderer setting at its inherited default.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.MissingModel;
import com.example.donotjoin.entity.MissingEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MissingRenderer extends GeoEntityRenderer<MissingEntity> {
    public MissingRenderer(EntityRendererProvider.Context context) {
        super(context, new MissingModel());
    }
}
