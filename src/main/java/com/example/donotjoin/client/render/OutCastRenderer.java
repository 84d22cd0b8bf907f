/*
 * Draws OutCastEntity through GeckoLib with OutCastModel and sets f_114477_ to 0.6, the same field
 * that NotSeenRenderer zeroes to drop the shadow.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.OutCastModel;
import com.example.donotjoin.entity.OutCastEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class OutCastRenderer extends GeoEntityRenderer<OutCastEntity> {

    public OutCastRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new OutCastModel());
        this.f_114477_ = 0.6f;
    }
}
