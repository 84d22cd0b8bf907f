/*
 * Draws Player79StalkEntity through GeckoLib with Player79StalkModel. It always uses the base
 * player79 texture, the one Player79Renderer shows outside ENTAMAPHOBIA.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.Player79StalkModel;
import com.example.donotjoin.entity.Player79StalkEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class Player79StalkRenderer extends GeoEntityRenderer<Player79StalkEntity> {

    public Player79StalkRenderer(EntityRendererProvider.Context context) {
        super(context, new Player79StalkModel());
        this.f_114477_ = 0.5f;
    }

    @Override
    public net.minecraft.resources.ResourceLocation m_5478_(Player79StalkEntity animatable) {
        return new net.minecraft.resources.ResourceLocation("do_not_join", "textures/entity/player79.png");
    }

    /**
     * Casts to Player79StalkEntity and reuses m_5478_, so passing any other GeoAnimatable fails
     * the cast with a ClassCastException.
     */
    public net.minecraft.resources.ResourceLocation getTextureLocation(software.bernie.geckolib.core.animatable.GeoAnimatable animatable) {
        return m_5478_((Player79StalkEntity) animatable);
    }
}
