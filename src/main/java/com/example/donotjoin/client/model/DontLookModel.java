package com.example.donotjoin.client.model;

import com.example.donotjoin.entity.DontLookEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * GeckoLib model for the DontLook entity.
 *
 * Expected resources:
 *  - geo/dont_look.geo.json
 *  - textures/entity/dont_look.png
 *  - animations/dont_look.animation.json
 *
 * The setCustomAnimations method applies entity head rotations to a bone named "head".
 * If your geo model uses a different head bone name, update the bone lookup.
 */
public class DontLookModel extends GeoModel<DontLookEntity> {

    /**
     * GeckoLib model for DontLookEntity; all three resources are in the do_not_join namespace and
     * are the same for every instance.
     */
    @Override
    public ResourceLocation getModelResource(DontLookEntity animatable) {
        return new ResourceLocation("do_not_join", "geo/dont_look.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(DontLookEntity animatable) {
        return new ResourceLocation("do_not_join", "textures/entity/dont_look.png");
    }

    @Override
    public ResourceLocation getAnimationResource(DontLookEntity animatable) {
        return new ResourceLocation("do_not_join", "animations/dont_look.animation.json");
    }



    @Override
    public void setCustomAnimations(DontLookEntity entity, long instanceId, AnimationState<DontLookEntity> state) {
        // Super runs first so keyframe animation is applied before the head override below.
        super.setCustomAnimations(entity, instanceId, state);

        /* Head rotation:
         * state.getData(DataTickets.ENTITY_MODEL_DATA) contains pitch/yaw in degrees
         * -> convert to radians and assign to the head bone (if present).
         * Change "head" to your bone name if different in your geo.json.
         */
        CoreGeoBone head = getAnimationProcessor().getBone("head"); // <-- rename if necessary
        // Models without a bone named "head" skip the head rotation without error.
        if (head == null) return;

        EntityModelData entityData = state.getData(DataTickets.ENTITY_MODEL_DATA);
        // entityData.headPitch() & netHeadYaw() are in degrees; the bone expects radians
        head.setRotX(entityData.headPitch() * ((float) Math.PI / 180F));
        head.setRotY(entityData.netHeadYaw() * ((float) Math.PI / 180F));
    }
}
