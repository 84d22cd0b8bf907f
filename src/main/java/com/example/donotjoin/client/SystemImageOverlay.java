/*
 * Shows one mod image stretched over the whole GUI for 2.5 seconds after each show() call. It
 * stores a wall-clock deadline that every post-GUI render checks.
 */
package com.example.donotjoin.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "do_not_join", value = Dist.CLIENT)
public class SystemImageOverlay {

    /**
     * Deadline in epoch milliseconds; the starting 0 is already past, so nothing draws until
     * show() is called.
     */
    private static long until = 0;

    private static final ResourceLocation IMAGE =
            new ResourceLocation("do_not_join", "textures/gui/system.png");

    public static void show() {
        // Calling again while the image is showing resets the deadline to 2.5 seconds after the
        // new call; it does not add time.
        until = System.currentTimeMillis() + 2500; // 2.5 Sekunden
    }

    @SubscribeEvent
    public static void render(RenderGuiEvent.Post event) {

        // Strictly greater, so the image is still drawn in the exact millisecond of the deadline.
        if (System.currentTimeMillis() > until) return;

        Minecraft mc = Minecraft.m_91087_();
        int width = mc.m_91268_().m_85445_();
        int height = mc.m_91268_().m_85446_();

        RenderSystem.enableBlend();

        event.getGuiGraphics().m_280163_(
                IMAGE,
                0, 0,
                0, 0,
                width, height,
                width, height
        );
    }
}
