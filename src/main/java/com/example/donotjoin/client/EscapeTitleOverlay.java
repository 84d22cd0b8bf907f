/*
 * Shows a shaking "ESCAPE!" title, scaled 4x, for a number of client ticks set through trigger().
 * The tick handler counts down once at the end of each client tick. The render handler draws while
 * the count is above zero and uses it to drive the shake.
 */
package com.example.donotjoin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "do_not_join", value = Dist.CLIENT)
public class EscapeTitleOverlay {

    private static int ticks = 0;

    public static void trigger(int duration) {
        // Keeps the longer of the remaining and requested times. For example, trigger(40) with 100
        // ticks left keeps 100, so a running title is never shortened.
        ticks = Math.max(ticks, duration);
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {

        if (event.phase != TickEvent.Phase.END) return;

        if (ticks > 0) ticks--;
    }

    @SubscribeEvent
    public static void render(RenderGuiEvent.Post event) {

        if (ticks <= 0) return;

        Minecraft mc = Minecraft.m_91087_();

        int w = mc.m_91268_().m_85445_();
        int h = mc.m_91268_().m_85446_();

        // The offsets follow ticks, so the shake changes once per tick rather than per frame. At
        // ticks 10 they are sin(9)*8, about 3, and cos(14)*5, about 0, both applied before the 4x
        // scale.
        int shakeX = (int)(Math.sin(ticks * 0.9) * 8);
        int shakeY = (int)(Math.cos(ticks * 1.4) * 5);

        GuiGraphics g = event.getGuiGraphics();

        g.m_280168_().m_85836_();

        g.m_280168_().m_252880_(
                (w / 2f) + shakeX,
                (h / 3f) + shakeY,
                0
        );

        g.m_280168_().m_85841_(4f, 4f, 4f);

        String text = "ESCAPE!";

        g.m_280056_(
                mc.f_91062_,
                text,
                -mc.f_91062_.m_92895_(text) / 2,
                0,
                0xFF1A1A,
                true
        );

        g.m_280168_().m_85849_();
    }
}
