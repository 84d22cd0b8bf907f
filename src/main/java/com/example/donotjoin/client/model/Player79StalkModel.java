/*
 * Resolves Player79StalkEntity's model files for GeckoLib to three constant paths, each equal to
 * the matching path in Player79Model, so the stalk entity looks and animates like player79; the
 * entity argument is never read.
 */
package com.example.donotjoin.client.model;

import com.example.donotjoin.entity.Player79StalkEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for Player79StalkEntity. It shares the player79 geometry and animations
 * (the entity plays animation.player79.idle) with Player79Model.
 */
public class Player79StalkModel extends GeoModel<Player79StalkEntity> {

    @Override
    public ResourceLocation getModelResource(Player79StalkEntity entity) {
        // Renaming or moving this geometry file means updating both models together.
        return new ResourceLocation("do_not_join", "geo/player79.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Player79StalkEntity entity) {
        return new ResourceLocation("do_not_join", "textures/entity/player79.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Player79StalkEntity entity) {
        return new ResourceLocation("do_not_join", "animations/player79.animation.json");
    }
}
