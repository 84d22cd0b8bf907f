package com.example.donotjoin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Adds a fake "player79" row to the tab player list after the fake join message, until hidden.
 */
@Mod.EventBusSubscriber(modid = "do_not_join", value = Dist.CLIENT)
public class Player79TabManager {

    private static final String NAME = "player79";

    private static boolean visible = false;

    public static void show() {
        visible = true;
    }

    public static void hide() {
        visible = false;
    }

    @SubscribeEvent
    public static void render(RenderGuiOverlayEvent.Post event) {
        // Reacts only to the vanilla player list overlay, so the fake row is drawn right after
        // that list each frame.
        if (!visible || event.getOverlay() != VanillaGuiOverlay.PLAYER_LIST.type()) return;

        Minecraft mc = Minecraft.m_91087_();
        // Drawn only while the player list key is held, like the real list.
        if (mc.f_91074_ == null || !mc.f_91066_.f_92099_.m_90857_()) return;

        GuiGraphics gui = event.getGuiGraphics();
        // The list starts 10 pixels from the top with one 9 pixel row per listed player; the fake
        // row goes right after the real ones, centred like them.
        int y = 10 + 9 * mc.m_91403_().m_105142_().size();
        // The row is 80 pixels wide and centred. On a 320-wide GUI, x runs from 120 to 200.
        int x = mc.m_91268_().m_85445_() / 2 - 40;

        // The background is 8 pixels tall against the 9 pixel row spacing, which leaves a 1 pixel
        // gap. The name is inset 1 pixel from the left edge.
        gui.m_280509_(x, y, x + 80, y + 8, 0x80000000);
        gui.m_280488_(mc.f_91062_, NAME, x + 1, y, 0xFFFFFFFF);
    }
}
