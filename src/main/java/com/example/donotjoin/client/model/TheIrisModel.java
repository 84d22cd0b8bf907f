/*
 * Names the the_iris geometry, texture and animation files in the do_not_join namespace for
 * TheIrisEntity, leaving setCustomAnimations to GeoModel.
 */
package com.example.donotjoin.client.model;

import com.example.donotjoin.entity.TheIrisEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TheIrisModel extends GeoModel<TheIrisEntity> {
    /**
     * Each getter builds a new ResourceLocation and ignores the entity passed in, so all instances
     * share one set of files.
     */
    @Override
    public ResourceLocation getModelResource(TheIrisEntity theIrisEntity) {
        return new ResourceLocation("do_not_join", "geo/the_iris.geo.json");
    }
    @Override
    public ResourceLocation getTextureResource(TheIrisEntity theIrisEntity) {
        return new ResourceLocation("do_not_join", "textures/entity/the_iris.png");
    }
    @Override
    public ResourceLocation getAnimationResource(TheIrisEntity theIrisEntity) {
        return new ResourceLocation("do_not_join", "animations/the_iris.animation.json");
    }
}
