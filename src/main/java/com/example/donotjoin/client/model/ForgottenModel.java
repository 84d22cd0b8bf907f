/*
 * Tells GeckoLib which geometry, texture and animation files in the do_not_join namespace to use
 * for ForgottenEntity, and on each animation pass turns a bone named head to follow the entity's
 * look direction. Each getter ignores its argument, so every ForgottenEntity shares the same three
 * files.
 */
package com.example.donotjoin.client.model;

import com.example.donotjoin.entity.ForgottenEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class ForgottenModel extends GeoModel<ForgottenEntity> {

    @Override
    public ResourceLocation getModelResource(ForgottenEntity entity) {
        return new ResourceLocation("do_not_join", "geo/forgotten.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ForgottenEntity entity) {
        return new ResourceLocation("do_not_join", "textures/entity/forgotten.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ForgottenEntity entity) {
        return new ResourceLocation("do_not_join", "animations/forgotten.animation.json");
    }
    @Override
    public void setCustomAnimations(ForgottenEntity animatable, long instanceId, AnimationState<ForgottenEntity> animationState) {
        // The bone is looked up on every call; if the geometry has no bone named head, nothing is
        // rotated.
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        if (head != null) {
            EntityModelData data = animationState.getData(DataTickets.ENTITY_MODEL_DATA);

            // Degrees to radians, e.g. a yaw of 90 becomes π/2 ≈ 1.571.
            float headYaw = data.netHeadYaw() * ((float)Math.PI / 180F);  // convert to radians
            float headPitch = data.headPitch() * ((float)Math.PI / 180F);

            // Pitch goes on the X axis and yaw on the Y axis.
            head.setRotX(headPitch);
            head.setRotY(headYaw);
        }
    }

}
