/*
 * Names the system geometry, texture and animation files in the do_not_join namespace for
 * SystemEntity, leaving setCustomAnimations to GeoModel.
 */
package com.example.donotjoin.client.model;

import com.example.donotjoin.entity.SystemEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SystemModel extends GeoModel<SystemEntity> {
    /**
     * Each getter builds a new ResourceLocation and ignores the entity passed in, so all instances
     * share one set of files.
     */
    @Override
    public ResourceLocation getModelResource(SystemEntity systemEntity) {
        return new ResourceLocation("do_not_join", "geo/system.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SystemEntity systemEntity) {
        return new ResourceLocation("do_not_join", "textures/entity/system.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SystemEntity systemEntity) {
        return new ResourceLocation("do_not_join", "animations/system.animation.json");
    }
}
