/*
 * Shows a full-screen image for a fixed number of client ticks after trigger. trigger arms a
 * 40-tick countdown, the end-of-tick handler counts it down and clears active at zero, and the GUI
 * post-render handler stretches the image to the scaled window size while active is true.
 */
package com.example.donotjoin.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class JumpscareOverlay {

    private static final ResourceLocation IMAGE =
            new ResourceLocation("do_not_join", "textures/gui/jumpscare_forgotten.png");

    private static int ticks = 0;
    private static boolean active = false;

    /** Активировать скример */
    public static void trigger() {
        // A call while the image is already up is ignored, so the 40-tick window is not restarted.
        if (active) return;
        active = true;
        ticks = 40; // 2 секунды (40 тиков)
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        if (!active) return;

        ticks--;
        // Starting from 40, the fortieth decrement reaches 0 and clears active, so the image stays
        // for 40 end-of-tick events.
        if (ticks <= 0) active = false;
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiEvent.Post event) {
        if (!active) return;

        Minecraft mc = Minecraft.m_91087_();
        GuiGraphics graphics = event.getGuiGraphics();

        RenderSystem.enableBlend();
        // --- рисуем во весь экран ---
        graphics.m_280163_(
                IMAGE,
                0, 0,                     // x, y
                0.0F, 0.0F,               // u, v
                mc.m_91268_().m_85445_(),   // width
                mc.m_91268_().m_85446_(),   // height
                mc.m_91268_().m_85445_(),   // texture width
                mc.m_91268_().m_85446_()    // texture height
        );
        RenderSystem.disableBlend();
    }
}
