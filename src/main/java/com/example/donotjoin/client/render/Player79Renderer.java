/*
 * Draws Player79Entity through GeckoLib with Player79Model and picks one of two textures according
 * to the dimension the entity is in. The GeoAnimatable overload casts its argument and routes it
 * to the same choice.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.client.model.Player79Model;
import com.example.donotjoin.entity.Player79Entity;
import com.example.donotjoin.registry.ModDimensions;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class Player79Renderer extends GeoEntityRenderer<Player79Entity> {

    public Player79Renderer(EntityRendererProvider.Context ctx) {
        super(ctx, new Player79Model());
        this.f_114477_ = 0.5f;
    }

    @Override
    public ResourceLocation m_5478_(Player79Entity entity) {
        // Compares the dimension key with ModDimensions.ENTAMAPHOBIA by reference. Inside that
        // dimension the phase-two texture is used, anywhere else the base one, and a new
        // ResourceLocation is built on every call.
        if (entity.m_9236_().m_46472_() == com.example.donotjoin.registry.ModDimensions.ENTAMAPHOBIA) {
            return new ResourceLocation("do_not_join", "textures/entity/player79_phase2.png");
        }
        return new ResourceLocation("do_not_join", "textures/entity/player79.png");
    }

    public ResourceLocation getTextureLocation(software.bernie.geckolib.core.animatable.GeoAnimatable animatable) {
        return m_5478_((Player79Entity) animatable);
    }
}
