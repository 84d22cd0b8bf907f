/*
 * Names the the_dangler geometry, texture and animation files in the do_not_join namespace for
 * TheDanglerEntity, leaving setCustomAnimations to GeoModel.
 */
package com.example.donotjoin.client.model;

import com.example.donotjoin.entity.TheDanglerEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TheDanglerModel extends GeoModel<TheDanglerEntity> {
    /**
     * Each getter builds a new ResourceLocation and ignores the entity passed in, so every
     * instance shares the same set of files.
     */
    @Override
    public ResourceLocation getModelResource(TheDanglerEntity theDanglerEntity) {
        return new ResourceLocation("do_not_join", "geo/the_dangler.geo.json");
    }
    @Override
    public ResourceLocation getTextureResource(TheDanglerEntity theDanglerEntity) {
        return new ResourceLocation("do_not_join", "textures/entity/the_dangler.png");
    }
    @Override
    public ResourceLocation getAnimationResource(TheDanglerEntity theDanglerEntity) {
        return new ResourceLocation("do_not_join", "animations/the_dangler.animation.json");
    }

}
