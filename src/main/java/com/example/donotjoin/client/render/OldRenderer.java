package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.OldModel;
import com.example.donotjoin.entity.OldEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for OldEntity using OldModel with all inherited texture and render
 * settings.
 */
public class OldRenderer extends GeoEntityRenderer<OldEntity> {

    public OldRenderer(EntityRendererProvider.Context ctx) {
        // One OldModel per renderer, shared by every OldEntity. The value below must follow the
        // hitbox width.
        super(ctx, new OldModel());
        this.f_114477_ = 0.4f; // half the hitbox width
    }
}
