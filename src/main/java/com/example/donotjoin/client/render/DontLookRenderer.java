package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.DontLookModel;
import com.example.donotjoin.entity.DontLookEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for DontLookEntity using DontLookModel with all inherited texture and render
 * settings.
 */
public class DontLookRenderer extends GeoEntityRenderer<DontLookEntity> {

    public DontLookRenderer(EntityRendererProvider.Context ctx) {
        // One DontLookModel per renderer, shared by every DontLookEntity it draws. The 0.4f must
        // track the entity's hitbox width.
        super(ctx, new DontLookModel());
        this.f_114477_ = 0.4f; // half the hitbox width
    }
}
