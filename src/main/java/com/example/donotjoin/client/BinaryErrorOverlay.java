package com.example.donotjoin.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Full-screen error image for The Binary's jumpscare. The server shows it when the jumpscare starts
 * and hides it 40 ticks later, just before the teleport.
 */
@Mod.EventBusSubscriber(
        modid = "do_not_join",
        value = Dist.CLIENT
)
public class BinaryErrorOverlay {

    /**
     * Sampled as a 1920x1080 region of a 1920x1080 file and stretched to the scaled GUI size.
     */
    private static final ResourceLocation IMAGE =
            new ResourceLocation("do_not_join", "textures/gui/binary_error.png");

    /**
     * Stays set from show() until hide(), and render checks it every frame.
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
        if (!visible) return;

        Minecraft mc = Minecraft.m_91087_();

        // Nothing is drawn while f_91074_ is null, but visible keeps its value, so the image comes
        // back as soon as it is set.
        if (mc.f_91074_ == null) return;

        GuiGraphics gui = event.getGuiGraphics();

        // Both sizes are read every frame, so the image covers the whole screen through any resize
        // or GUI scale change.
        int width = mc.m_91268_().m_85445_();
        int height = mc.m_91268_().m_85446_();

        // Blend is turned off again after the draw so later GUI drawing does not inherit it. The
        // white shader colour keeps an earlier tint off the image.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        gui.m_280411_(IMAGE, 0, 0, width, height, 0.0F, 0.0F, 1920, 1080, 1920, 1080);

        RenderSystem.disableBlend();
    }
}
