/*
 * Draws TheBugEntity through GeckoLib with TheBugModel and the default behaviour. The only change
 * is f_114477_, which is set to 0.3.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.TheBugModel;
import com.example.donotjoin.entity.TheBugEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TheBugRenderer extends GeoEntityRenderer<TheBugEntity> {
    public TheBugRenderer(EntityRendererProvider.Context context) {
        super(context, new TheBugModel());
        this.f_114477_ = 0.3f;
    }
}
