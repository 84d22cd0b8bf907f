/*
 * Points GeckoLib at the geometry, texture and animation files for TheTemplateEntity, all under
 * the do_not_join namespace. Each getter ignores its argument, so every instance shares the same
 * three files, and renaming an asset means changing the matching path here.
 */
package com.example.donotjoin.client.model;

import com.example.donotjoin.entity.TheTemplateEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TheTemplateModel extends GeoModel<TheTemplateEntity> {

    @Override
    public ResourceLocation getModelResource(TheTemplateEntity animatable) {
        return new ResourceLocation("do_not_join", "geo/the_template.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TheTemplateEntity animatable) {
        return new ResourceLocation("do_not_join", "textures/entity/the_template.png");
    }

    @Override
    public ResourceLocation getAnimationResource(TheTemplateEntity animatable) {
        return new ResourceLocation("do_not_join", "animations/the_template.animation.json");
    }

}
