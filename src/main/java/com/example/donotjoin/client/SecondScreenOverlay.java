/*
 * Draws a translucent dark rectangle, half the scaled window size, at a random spot near the
 * top-left of the HUD after each GUI render, but only while the public enabled flag is set. One
 * shared counter, raised once per render event rather than per game tick, switches between a
 * hidden wait and a shown stretch. The position is rolled again each time the rectangle appears.
 */
package com.example.donotjoin.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class SecondScreenOverlay {

    /**
     * Public so other code can switch the effect; while false, render returns before the counter
     * moves, so the cycle pauses where it was.
     */
    public static boolean enabled = false;

    private static final Random RANDOM = new Random();

    private static int timer = 0;
    private static int x = 0;
    private static int y = 0;
    private static boolean visible = false;

    @SubscribeEvent
    public static void render(RenderGuiEvent.Post event) {

        if (!enabled) return;

        Minecraft mc = Minecraft.m_91087_();
        GuiGraphics gui = event.getGuiGraphics();

        // leichter Flackereffekt
        timer++;

        // The wait threshold is drawn again on every call, so the wait ends as soon as the counter
        // beats one fresh draw between 200 and 449.
        if (!visible && timer > 200 + RANDOM.nextInt(250)) {
            visible = true;
            timer = 0;

            x = RANDOM.nextInt(150);
            y = RANDOM.nextInt(80);
        }

        // This check runs in the same call that made the rectangle visible, but fails there
        // because the counter was just reset, so the shown stretch lasts 81 render events.
        if (visible && timer > 80) {
            visible = false;
            timer = 0;
        }

        if (!visible) return;

        // With a scaled width of 480 the rectangle is 240 wide, plus 2 pixels of border on each
        // side.
        int width = mc.m_91268_().m_85445_() / 2;
        int height = mc.m_91268_().m_85446_() / 2;

        RenderSystem.enableBlend();

        // Fenster
        gui.m_280509_(
                x - 2,
                y - 2,
                x + width + 2,
                y + height + 2,
                0xAA000000
        );

        // kleiner Text
        gui.m_280488_(
                mc.f_91062_,
                " ",
                x + 8,
                y + 8,
                0xFFFFFFFF
        );

        RenderSystem.disableBlend();
    }
}
