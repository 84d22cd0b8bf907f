/*
 * Gives GeckoLib the asset locations for UsEntity and, after each animation pass, adds the
 * entity's look direction to two bones, head and head2, so both turn together on top of their
 * animated pose.
 */
package com.example.donotjoin.client.model;

import com.example.donotjoin.entity.UsEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class UsModel extends GeoModel<UsEntity> {

    @Override
    public ResourceLocation getModelResource(UsEntity animatable) {
        return new ResourceLocation("do_not_join", "geo/us.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(UsEntity animatable) {
        return new ResourceLocation("do_not_join", "textures/entity/us.png");
    }

    @Override
    public ResourceLocation getAnimationResource(UsEntity animatable) {
        return new ResourceLocation("do_not_join", "animations/us.animation.json");
    }

    @Override
    public void setCustomAnimations(UsEntity entity, long instanceId, AnimationState<UsEntity> animationState) {
        super.setCustomAnimations(entity, instanceId, animationState);
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        CoreGeoBone head2 = this.getAnimationProcessor().getBone("head2");
        // Pitch and yaw are converted once from degrees to radians and shared by both bones; 90
        // degrees of yaw becomes about 1.571.
        EntityModelData data = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        float pitch = data.headPitch() * ((float)Math.PI / 180F);
        float yaw = data.netHeadYaw() * ((float)Math.PI / 180F);

        // Each bone is checked on its own, so a model with only one of the two still tracks the
        // look with that bone.
        if (head != null) {
            // Adding keeps the keyframed motion: a bone animated to 0.2 radians with a 0.5 radian
            // pitch ends at 0.7.
            head.setRotX(head.getRotX() + pitch);
            head.setRotY(head.getRotY() + yaw);
        }

        if (head2 != null) {
            head2.setRotX(head2.getRotX() + pitch);
            head2.setRotY(head2.getRotY() + yaw);
        }
    }
}
