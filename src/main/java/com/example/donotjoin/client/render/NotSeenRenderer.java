/*
 * Draws NotSeenEntity through GeckoLib with NotSeenModel as its GeoModel, and changes only the
 * inherited f_114477_ field.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.NotSeenModel;
import com.example.donotjoin.entity.NotSeenEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class NotSeenRenderer extends GeoEntityRenderer<NotSeenEntity> {

    public NotSeenRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new NotSeenModel());
        this.f_114477_ = 0f; // No shadow for it
    }
}
