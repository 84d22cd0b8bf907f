/*
 * Draws one fixed image over the HUD after each GUI render pass, but only while a static flag is
 * on. show() and hide() set that flag from other code, and the client-side render handler reads it
 * on every pass. No other state is kept.
 */
package com.example.donotjoin.client;

import com.mojang.blaze3d.systems.RenderSystem;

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
public class AberrationOverlay {

    private static final ResourceLocation IMAGE =
            new ResourceLocation("do_not_join", "textures/gui/imageflicker.png");

    /**
     * Shared between the show/hide callers and the render handler. It starts false, so nothing is
     * drawn until show() is called.
     */
    private static boolean visible = false;

    public static void show() {
        visible = true;
    }

    public static void hide() {
        visible = false;
    }

    @SubscribeEvent
    public static void render(RenderGuiEvent.Post event) {

        // Draws once a frame, after the HUD, while visible.
        if (!visible) return;

        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91074_ == null) return;

        GuiGraphics gui = event.getGuiGraphics();

        int width = mc.m_91268_().m_85445_();
        int height = mc.m_91268_().m_85446_();

        // Blending is enabled with the default function and the tint is reset to opaque white, so
        // the image's own alpha decides what shows through. Blending is switched off again after
        // the draw so it does not carry into later rendering.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        gui.m_280411_(
                IMAGE,
                0,
                0,
                width,
                height,
                0.0F,
                0.0F,
                1920,
                1080,
                1920,
                1080
        );

        RenderSystem.disableBlend();
    }
}
