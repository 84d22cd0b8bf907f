/*
 * Gives GeckoLib the geometry, texture and animation files for ClaustrophobiaEntity as fixed
 * do_not_join resource locations; the entity argument is never read, so every instance renders
 * from the same three files.
 */
package com.example.donotjoin.client.model;

import com.example.donotjoin.entity.ClaustrophobiaEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for ClaustrophobiaEntity; only resource paths, with no custom bone changes.
 */
public class ClaustrophobiaModel extends GeoModel<ClaustrophobiaEntity> {

    @Override
    public ResourceLocation getModelResource(ClaustrophobiaEntity entity) {
        return new ResourceLocation("do_not_join", "geo/claustrophobia.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ClaustrophobiaEntity entity) {
        // A missing file at this path is not caught here, because the location is only built, not
        // checked.
        return new ResourceLocation("do_not_join", "textures/entity/claustrophobia.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ClaustrophobiaEntity entity) {
        return new ResourceLocation("do_not_join", "animations/claustrophobia.animation.json");
    }
}
