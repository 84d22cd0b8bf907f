/*
 * Returns constant do_not_join paths for Player79Entity's geometry, texture and animations to
 * GeckoLib; no method depends on the entity passed in.
 */
package com.example.donotjoin.client.model;

import com.example.donotjoin.entity.Player79Entity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for Player79Entity. Player79Renderer picks the texture itself by dimension.
 */
public class Player79Model extends GeoModel<Player79Entity> {

    @Override
    public ResourceLocation getModelResource(Player79Entity entity) {
        return new ResourceLocation("do_not_join", "geo/player79.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Player79Entity entity) {
        // Fixed texture path, the same one Player79StalkModel returns.
        return new ResourceLocation("do_not_join", "textures/entity/player79.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Player79Entity entity) {
        // Player79StalkModel points at this same animation file, so edits here affect both
        // entities.
        return new ResourceLocation("do_not_join", "animations/player79.animation.json");
    }
}
