/*
 * Supplies GeckoLib with the geometry, texture and animation locations for TheySeeEntity, all in
 * the do_not_join namespace. None of the getters read the entity passed in, so every instance
 * draws from the same three asset files.
 */
package com.example.donotjoin.client.model;

import com.example.donotjoin.entity.TheySeeEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TheySeeModel extends GeoModel<TheySeeEntity> {

    @Override
    public ResourceLocation getModelResource(TheySeeEntity animatable) {
        return new ResourceLocation("do_not_join", "geo/they_see.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TheySeeEntity animatable) {
        return new ResourceLocation("do_not_join", "textures/entity/they_see.png");
    }

    @Override
    public ResourceLocation getAnimationResource(TheySeeEntity animatable) {
        return new ResourceLocation("do_not_join", "animations/they_see.animation.json");
    }

}
