package com.example.donotjoin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "do_not_join", value = Dist.CLIENT)
public class FlashbackOverlay {

    private static int ticks;

    private static final ResourceLocation FLASHBACK_TEXTURE =
            new ResourceLocation("do_not_join", "textures/gui/flashback1.png");

    public static void show(int duration) {
        ticks = duration;
    }

    /**
     * Returns true for any positive remaining count, so a show(0) or a negative duration reads as
     * inactive straight away.
     */
    public static boolean active() {
        return ticks > 0;
    }

    /**
     * Stops at zero and never goes negative, so calling it after the effect ends is harmless.
     */
    public static void tick() {
        if (ticks > 0) {
            ticks--;
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) tick();
    }

    // =========================
    // FLASHBACK RENDER
    // =========================
    // Subscribed on the client only, as it draws with client-only classes that a dedicated server
    // does not have.
    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        // Draws the texture once a frame, after the HUD, only while the overlay is active.
        if (!active()) return;

        Minecraft mc = Minecraft.m_91087_();
        GuiGraphics gui = event.getGuiGraphics();

        // Stretches the whole texture over the full window size, so it covers the screen at any
        // resolution.
        gui.m_280163_(FLASHBACK_TEXTURE,
                0, 0,
                0.0F, 0.0F,
                mc.m_91268_().m_85445_(),
                mc.m_91268_().m_85446_(),
                mc.m_91268_().m_85445_(),
                mc.m_91268_().m_85446_()
        );
    }
}
