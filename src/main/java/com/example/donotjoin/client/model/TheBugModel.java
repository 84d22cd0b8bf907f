/*
 * Names the the_bug geometry, texture and animation files in the do_not_join namespace for
 * TheBugEntity, and after the inherited animation hook turns a bone named head to follow the
 * entity's pitch and yaw.
 */
package com.example.donotjoin.client.model;

import com.example.donotjoin.entity.TheBugEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class TheBugModel extends GeoModel<TheBugEntity> {
    @Override
    public ResourceLocation getModelResource(TheBugEntity theBugEntity) {
        return new ResourceLocation("do_not_join", "geo/the_bug.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TheBugEntity theBugEntity) {
        return new ResourceLocation("do_not_join", "textures/entity/the_bug.png");
    }

    @Override
    public ResourceLocation getAnimationResource(TheBugEntity theBugEntity) {
        return new ResourceLocation("do_not_join", "animations/the_bug.animation.json");
    }

    @Override
    public void setCustomAnimations(TheBugEntity animatable, long instanceId, AnimationState<TheBugEntity> animationState) {
        // The head rotations are written after the inherited hook runs, so these are the values
        // left on that bone when this method returns.
        super.setCustomAnimations(animatable, instanceId, animationState);

        CoreGeoBone head = this.getAnimationProcessor().getBone("head");

        // If the geometry has no bone named head, the method stops here and nothing is turned.
        if (head == null) {
            return;
        }

        EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);

        // Degrees to radians, e.g. pitch 45 becomes 0.785 on X and yaw −30 becomes −0.524 on Y.
        head.setRotX(entityData.headPitch() * ((float) Math.PI / 180F));
        head.setRotY(entityData.netHeadYaw() * ((float) Math.PI / 180F));

    }
}
