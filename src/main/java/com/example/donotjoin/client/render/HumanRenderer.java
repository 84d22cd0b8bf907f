/*
 * Draws HumanEntity as a humanoid mob using a HumanoidModel baked from the ModelLayers.f_171162_
 * layer, and always with the same human.png texture.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.entity.HumanEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class HumanRenderer extends HumanoidMobRenderer<HumanEntity, HumanoidModel<HumanEntity>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "do_not_join",
            "textures/entity/human.png"
    );

    public HumanRenderer(EntityRendererProvider.Context ctx) {
        // 0.5F is the shadow radius; the model part is fetched from the context here, so each
        // renderer instance builds its own model.
        super(
                ctx,
                new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171162_)),
                0.5F
        );
    }

    @Override
    public ResourceLocation m_5478_(HumanEntity entity) {
        return TEXTURE;
    }
}
