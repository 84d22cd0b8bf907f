/*
 * Hands GeckoLib three constant resource locations for UnknownPhase2Entity's geometry, texture and
 * animations; none of the methods use the entity argument, so all instances look the same.
 */
package com.example.donotjoin.client.model;

import com.example.donotjoin.entity.UnknownPhase2Entity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for UnknownPhase2Entity; only resource paths, with no custom bone changes.
 */
public class UnknownPhase2Model extends GeoModel<UnknownPhase2Entity> {

    @Override
    public ResourceLocation getModelResource(UnknownPhase2Entity entity) {
        return new ResourceLocation("do_not_join", "geo/unknown_phase2.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(UnknownPhase2Entity entity) {
        // The file name uses the unknown_phase2 spelling that the other two paths also use.
        return new ResourceLocation("do_not_join", "textures/entity/unknown_phase2.png");
    }

    @Override
    public ResourceLocation getAnimationResource(UnknownPhase2Entity entity) {
        return new ResourceLocation("do_not_join", "animations/unknown_phase2.animation.json");
    }
}
