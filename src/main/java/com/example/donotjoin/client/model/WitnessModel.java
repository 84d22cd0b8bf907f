package com.example.donotjoin.client.model;

import com.example.donotjoin.entity.WitnessEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for WitnessEntity. Files are named the_witness after the entity's animation
 * names (animation.the_witness.*), not its registry id.
 */
public class WitnessModel extends GeoModel<WitnessEntity> {

    @Override
    public ResourceLocation getModelResource(WitnessEntity entity) {
        // All three paths use the_witness, not the registry id. Renaming the asset files means
        // changing every path here.
        return new ResourceLocation("do_not_join", "geo/the_witness.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WitnessEntity entity) {
        return new ResourceLocation("do_not_join", "textures/entity/the_witness.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WitnessEntity entity) {
        return new ResourceLocation("do_not_join", "animations/the_witness.animation.json");
    }
}
