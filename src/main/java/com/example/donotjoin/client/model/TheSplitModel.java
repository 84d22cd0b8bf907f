/*
 * Names the the_split geometry, texture and animation files in the do_not_join namespace for
 * TheSplitEntity, leaving setCustomAnimations to GeoModel.
 */
package com.example.donotjoin.client.model;

import com.example.donotjoin.entity.TheSplitEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TheSplitModel extends GeoModel<TheSplitEntity> {
    /**
     * Each getter builds a new ResourceLocation and ignores the entity passed in, so all instances
     * share one set of files.
     */
    @Override
    public ResourceLocation getModelResource(TheSplitEntity theSplitEntity) {
        return new ResourceLocation("do_not_join", "geo/the_split.geo.json");
    }
    @Override
    public ResourceLocation getTextureResource(TheSplitEntity theSplitEntity) {
        return new ResourceLocation("do_not_join", "textures/entity/the_split.png");
    }
    @Override
    public ResourceLocation getAnimationResource(TheSplitEntity theSplitEntity) {
        return new ResourceLocation("do_not_join", "animations/the_split.animation.json");
    }
}
