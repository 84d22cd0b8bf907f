/*
 * Names the old geometry, texture and animation files in the do_not_join namespace for OldEntity,
 * and after the inherited animation hook turns a bone named head to the entity's pitch and yaw.
 */
package com.example.donotjoin.client.model;

import com.example.donotjoin.entity.OldEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class OldModel extends GeoModel<OldEntity> {
    @Override
    public ResourceLocation getModelResource(OldEntity oldEntity) {
        return new ResourceLocation("do_not_join", "geo/old.geo.json");
    }
    @Override
    public ResourceLocation getTextureResource(OldEntity oldEntity) {
        return new ResourceLocation("do_not_join", "textures/entity/old.png");
    }
    @Override
    public ResourceLocation getAnimationResource(OldEntity oldEntity) {
        return new ResourceLocation("do_not_join", "animations/old.animation.json");
    }


    @Override
    public void setCustomAnimations(OldEntity animatable, long instanceId, AnimationState<OldEntity> animationState) {
        // The head rotations are written after the inherited hook runs, so these are the values
        // left on that bone when this method returns.
        super.setCustomAnimations(animatable, instanceId, animationState);

        CoreGeoBone head = this.getAnimationProcessor().getBone("head");

        // A geometry without a bone named head is left unturned.
        if (head == null) {
            return;
        }

        EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);

        // Degrees to radians, e.g. pitch 45 becomes 0.785 on X and yaw −30 becomes −0.524 on Y.
        head.setRotX(entityData.headPitch() * ((float) Math.PI / 180F));
        head.setRotY(entityData.netHeadYaw() * ((float) Math.PI / 180F));

    }
}
