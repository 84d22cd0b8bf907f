/*
 * Renders ScopophobiaEntity with the vanilla PlayerModel, baked from the ModelLayers.f_171162_
 * layer, and one fixed texture. It hides the name tag and lets the entity cancel its own drawing
 * through isInvisibleEvent. In every other case it leaves the visibility decision to
 * LivingEntityRenderer.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.entity.ScopophobiaEntity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;

public class ScopophobiaRenderer extends LivingEntityRenderer<ScopophobiaEntity, PlayerModel<ScopophobiaEntity>> {

    public ScopophobiaRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new PlayerModel<>(ctx.m_174023_(ModelLayers.f_171162_), false), 0.5f);
    }

    /**
     * Created once and returned for every entity, so all instances share one skin.
     */
    private static final net.minecraft.resources.ResourceLocation TEXTURE = new net.minecraft.resources.ResourceLocation("do_not_join", "textures/entity/scopophobia.png");

    @Override
    public net.minecraft.resources.ResourceLocation m_5478_(ScopophobiaEntity entity) {
        return TEXTURE;
    }

    @Override
    protected boolean m_6512_(ScopophobiaEntity entity) {
        return false; // No name tag
    }

    @Override
    public boolean m_5523_(ScopophobiaEntity entity, net.minecraft.client.renderer.culling.Frustum cam, double x, double y, double z) {
        // While isInvisibleEvent() holds, the entity is skipped before the superclass frustum test
        // is even consulted.
        if (entity.isInvisibleEvent()) {
            return false;
        }
        return super.m_5523_(entity, cam, x, y, z);
    }
}
