/*
 * Renders TheBinaryEntity as a humanoid mob with a HumanoidModel baked from ModelLayers.f_171162_
 * and one fixed texture. That is the same layer ScopophobiaRenderer uses for its PlayerModel.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.entity.TheBinaryEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class TheBinaryRenderer extends HumanoidMobRenderer<TheBinaryEntity, HumanoidModel<TheBinaryEntity>> {

    /**
     * Built once and returned for every entity, so all instances share the same skin.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("do_not_join", "textures/entity/the_binary.png");

    public TheBinaryRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171162_)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(TheBinaryEntity entity) {
        return TEXTURE;
    }
}
