/*
 * Draws UnknownEntity through GeckoLib with UnknownModel and a single fixed texture. That texture
 * is returned both by m_5478_ and by the GeoAnimatable overload, which casts its argument and
 * delegates to it.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.UnknownModel;
import com.example.donotjoin.entity.UnknownEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class UnknownRenderer extends GeoEntityRenderer<UnknownEntity> {

    public UnknownRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new UnknownModel());
        this.f_114477_ = 0.5f;
    }

    @Override
    public net.minecraft.resources.ResourceLocation m_5478_(UnknownEntity animatable) {
        // Builds a new ResourceLocation on each call, with the same result for every
        // UnknownEntity.
        return new net.minecraft.resources.ResourceLocation("do_not_join", "textures/entity/unknown.png");
    }

    public net.minecraft.resources.ResourceLocation getTextureLocation(software.bernie.geckolib.core.animatable.GeoAnimatable animatable) {
        // The cast throws a ClassCastException if the GeoAnimatable passed in is not an
        // UnknownEntity.
        return m_5478_((UnknownEntity) animatable);
    }
}
