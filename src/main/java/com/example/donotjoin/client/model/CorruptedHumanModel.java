/*
 * Supplies GeckoLib with fixed do_not_join locations for CorruptedHumanEntity's geometry, texture
 * and animation files; the entity parameter is ignored by all three methods, so each instance uses
 * identical resources.
 */
package com.example.donotjoin.client.model;

import com.example.donotjoin.entity.CorruptedHumanEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for CorruptedHumanEntity; only resource paths, with no custom bone changes.
 */
public class CorruptedHumanModel extends GeoModel<CorruptedHumanEntity> {

    @Override
    public ResourceLocation getModelResource(CorruptedHumanEntity entity) {
        return new ResourceLocation("do_not_join", "geo/corrupted_human.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CorruptedHumanEntity entity) {
        return new ResourceLocation("do_not_join", "textures/entity/corrupted_human.png");
    }

    @Override
    public ResourceLocation getAnimationResource(CorruptedHumanEntity entity) {
        // The animation names that the entity plays must exist inside this file for GeckoLib to
        // find them.
        return new ResourceLocation("do_not_join", "animations/corrupted_human.animation.json");
    }
}
