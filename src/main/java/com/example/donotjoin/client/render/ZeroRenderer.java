package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.ZeroModel;
import com.example.donotjoin.entity.ZeroEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for ZeroEntity using ZeroModel with all inherited texture and render
 * settings.
 */
public class ZeroRenderer extends GeoEntityRenderer<ZeroEntity> {

    public ZeroRenderer(EntityRendererProvider.Context ctx) {
        // One ZeroModel per renderer, shared by every ZeroEntity. The 0.3f must follow its hitbox
        // width.
        super(ctx, new ZeroModel());
        this.f_114477_ = 0.3f; // half the hitbox width
    }
}
