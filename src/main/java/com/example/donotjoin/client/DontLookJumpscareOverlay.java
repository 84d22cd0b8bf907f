/*
 * Draws the jumpscare image over the HUD on every GUI post-render while f_91076_ holds a
 * DontLookEntity whose isJumpscare() returns true. It keeps no state of its own, so the entity
 * alone decides when and for how long the image shows.
 */
package com.example.donotjoin.client;

import com.example.donotjoin.entity.DontLookEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "do_not_join",
        value = Dist.CLIENT
)
public class DontLookJumpscareOverlay {

    @SubscribeEvent
    public static void renderOverlay(
            RenderGuiEvent.Post event) {

        Minecraft mc = Minecraft.m_91087_();

        if (!(mc.f_91076_
                instanceof DontLookEntity dont))
            return;

        if (!dont.isJumpscare())
            return;

        GuiGraphics gui = event.getGuiGraphics();

        // A new ResourceLocation is built on every frame the image shows, but the texture path is
        // always the same.
        ResourceLocation texture =
                new ResourceLocation(
                        "do_not_join",
                        "textures/gui/dontlookjumpscare.png"
                );

        gui.m_280163_(
                texture,
                0,
                0,
                0.0F,
                0.0F,
                mc.m_91268_().m_85445_(),
                mc.m_91268_().m_85446_(),
                mc.m_91268_().m_85445_(),
                mc.m_91268_().m_85446_()
        );
    }
}
