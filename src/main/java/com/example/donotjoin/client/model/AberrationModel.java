/*
 * Maps every AberrationEntity to three fixed resource locations in the do_not_join namespace,
 * which GeckoLib reads to load the entity's geometry, texture and animations; no method reads its
 * entity argument, so every instance shares the same three files.
 */
package com.example.donotjoin.client.model;

import com.example.donotjoin.entity.AberrationEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for AberrationEntity; only resource paths, with no custom bone changes.
 */
public class AberrationModel extends GeoModel<AberrationEntity> {

    @Override
    public ResourceLocation getModelResource(AberrationEntity entity) {
        // The path is relative to the namespace's assets folder, and a new ResourceLocation is
        // built on each call.
        return new ResourceLocation("do_not_join", "geo/aberration.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AberrationEntity entity) {
        return new ResourceLocation("do_not_join", "textures/entity/aberration.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AberrationEntity entity) {
        return new ResourceLocation("do_not_join", "animations/aberration.animation.json");
    }
}
