/*
 * Draws UnknownPhase2Entity through GeckoLib with UnknownPhase2Model and keeps the default
 * rendering. The only change is f_114477_, which is set to 0.8.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.UnknownPhase2Model;
import com.example.donotjoin.entity.UnknownPhase2Entity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class UnknownPhase2Renderer extends GeoEntityRenderer<UnknownPhase2Entity> {

    public UnknownPhase2Renderer(EntityRendererProvider.Context ctx) {
        super(ctx, new UnknownPhase2Model());
        this.f_114477_ = 0.8f;
    }
}
