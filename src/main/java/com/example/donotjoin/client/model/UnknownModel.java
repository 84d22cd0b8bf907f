/*
 * Gives GeckoLib the asset locations for UnknownEntity and, after each animation pass, turns the
 * model's head bone to follow the entity's look direction.
 */
package com.example.donotjoin.client.model;

import com.example.donotjoin.entity.UnknownEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class UnknownModel extends GeoModel<UnknownEntity> {

    @Override
    public ResourceLocation getModelResource(UnknownEntity animatable) {
        return new ResourceLocation("do_not_join", "geo/unknown.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(UnknownEntity animatable) {
        return new ResourceLocation("do_not_join", "textures/entity/unknown.png");
    }

    @Override
    public ResourceLocation getAnimationResource(UnknownEntity animatable) {
        return new ResourceLocation("do_not_join", "animations/unknown.animation.json");
    }

    @Override
    public void setCustomAnimations(UnknownEntity entity, long instanceId, AnimationState<UnknownEntity> state) {
        // The base pass runs first, so the head rotation set below replaces whatever the keyframes
        // gave the head this frame.
        super.setCustomAnimations(entity, instanceId, state);
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        // Geometry without a bone named head keeps its keyframed pose and does not track the look.
        if (head == null) return;

        EntityModelData data = state.getData(DataTickets.ENTITY_MODEL_DATA);
        // Look angles arrive in degrees and bones take radians, so a pitch of 45 becomes about
        // 0.785; setting rather than adding discards any keyframed head rotation on these axes.
        head.setRotX(data.headPitch() * ((float)Math.PI / 180F));
        head.setRotY(data.netHeadYaw() * ((float)Math.PI / 180F));
    }
}
