/*
 * Gives GeckoLib the asset locations for ZeroEntity and, after each animation pass, points the
 * head and head2 bones straight along the entity's look direction.
 */
package com.example.donotjoin.client.model;

import com.example.donotjoin.entity.ZeroEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class ZeroModel extends GeoModel<ZeroEntity> {

    @Override
    public ResourceLocation getModelResource(ZeroEntity entity) {
        return new ResourceLocation("do_not_join", "geo/zero.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ZeroEntity entity) {
        return new ResourceLocation("do_not_join", "textures/entity/zero.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ZeroEntity entity) {
        return new ResourceLocation("do_not_join", "animations/zero.animation.json");
    }

    @Override
    public void setCustomAnimations(ZeroEntity entity, long instanceId, AnimationState<ZeroEntity> animationState) {
        // The base animation runs first, and the rotations set below then overwrite what the
        // keyframes gave both head bones this frame.
        super.setCustomAnimations(entity, instanceId, animationState);

        EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        // Degrees become radians once for both bones; a yaw of 30 becomes about 0.524.
        float netHeadYaw = entityData.netHeadYaw() * ((float)Math.PI / 180F);
        float headPitch = entityData.headPitch() * ((float)Math.PI / 180F);

        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        if (head != null) {
            // Setting rather than adding makes these axes ignore keyframed rotation, unlike
            // UsModel, which adds the look on top.
            head.setRotY(netHeadYaw);
            head.setRotX(headPitch);
        }

        CoreGeoBone head2 = this.getAnimationProcessor().getBone("head2");
        // Each bone is skipped independently when absent, so a model with only head still tracks.
        if (head2 != null) {
            head2.setRotY(netHeadYaw);
            head2.setRotX(headPitch);
        }
    }
}
