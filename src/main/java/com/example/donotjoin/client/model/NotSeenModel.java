/*
 * Names the not_seen geometry, texture and animation files in the do_not_join namespace for
 * NotSeenEntity; the animation hook only delegates, so no bone is changed here.
 */
package com.example.donotjoin.client.model;

import com.example.donotjoin.entity.NotSeenEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class NotSeenModel extends GeoModel<NotSeenEntity> {

    /**
     * Each getter builds a new ResourceLocation and ignores the entity passed in, so all instances
     * share one set of files.
     */
    @Override
    public ResourceLocation getModelResource(NotSeenEntity animatable) {
        return new ResourceLocation("do_not_join", "geo/not_seen.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(NotSeenEntity animatable) {
        return new ResourceLocation("do_not_join", "textures/entity/not_seen.png");
    }

    @Override
    public ResourceLocation getAnimationResource(NotSeenEntity animatable) {
        return new ResourceLocation("do_not_join", "animations/not_seen.animation.json");
    }

    /**
     * Only calls the inherited hook, so behaviour matches not overriding it; unlike the
     * head-tracking models, no head bone is turned.
     */
    @Override
    public void setCustomAnimations(NotSeenEntity animatable, long instanceId, AnimationState<NotSeenEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
    }
}
