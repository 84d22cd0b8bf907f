/*
 * Names the glitch geometry, texture and animation files in the do_not_join namespace for
 * GlitchEntity, leaving setCustomAnimations to GeoModel.
 */
package com.example.donotjoin.client.model;

import com.example.donotjoin.entity.GlitchEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class GlitchModel extends GeoModel<GlitchEntity> {

    /**
     * Each getter builds a new ResourceLocation and ignores the entity, so all instances share one
     * set of files.
     */
    @Override
    public ResourceLocation getModelResource(GlitchEntity entity) {
        return new ResourceLocation("do_not_join", "geo/glitch.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GlitchEntity entity) {
        return new ResourceLocation("do_not_join", "textures/entity/glitch.png");
    }

    @Override
    public ResourceLocation getAnimationResource(GlitchEntity entity) {
        return new ResourceLocation("do_not_join", "animations/glitch.animation.json");
    }
}
