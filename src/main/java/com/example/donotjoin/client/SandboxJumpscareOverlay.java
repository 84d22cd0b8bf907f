/*
 * Shows a shaking, oversized full-screen image with a sound for 30 client ticks after trigger.
 * trigger sets the countdown and plays CLOSE_YOUR_EYES. The end-of-tick handler counts the
 * countdown down to zero. While ticks remain, the GUI post-render handler draws the image at a new
 * random offset each frame.
 */
package com.example.donotjoin.client;

import com.example.donotjoin.registry.ModSounds;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "do_not_join", value = Dist.CLIENT)
public class SandboxJumpscareOverlay {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("do_not_join", "textures/gui/close_your_eyes.png");
    private static final Random RANDOM = new Random();
    private static int ticksRemaining = 0;
    private static final int SHAKE_STRENGTH = 12; // тряска картинки

    /**
     * Unlike JumpscareOverlay, a repeat call restarts the full 30 ticks and plays the sound again.
     */
    public static void trigger() {
        Minecraft mc = Minecraft.m_91087_();

        // Таймер: 1.5 секунды (20 тиков = 1 сек)
        ticksRemaining = 30;

        // Звук
        mc.m_91106_().m_120367_(
                SimpleSoundInstance.m_119752_(ModSounds.CLOSE_YOUR_EYES.get(), 1.0F)
        );
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        if (ticksRemaining > 0) {
            ticksRemaining--;
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {

        // Draws nothing once the countdown reaches 0, so the image shows for 30 end-of-tick
        // decrements after trigger.
        if (ticksRemaining <= 0) return;

        GuiGraphics g = event.getGuiGraphics();
        Minecraft mc = Minecraft.m_91087_();

        int w = mc.m_91268_().m_85445_();
        int h = mc.m_91268_().m_85446_();

        // Рандомная тряска
        int offsetX = RANDOM.nextInt(SHAKE_STRENGTH * 2 + 1) - SHAKE_STRENGTH;
        int offsetY = RANDOM.nextInt(SHAKE_STRENGTH * 2 + 1) - SHAKE_STRENGTH;

        // Размер скримера, чтобы он вылезал за пределы экрана
        int overscan = 24;

        // nextInt(25) gives 0 to 24, so the offset is -12 to 12. With overscan 24, x runs from -36
        // to -12 and the right edge from w+12 to w+36. The screen edges are always covered. For
        // example, offsetX = 12 gives x = -12 and a right edge at w+36.
        int x = offsetX - overscan;
        int y = offsetY - overscan;
        int width = w + overscan * 2;
        int height = h + overscan * 2;

        // Рисуем картинку с запасом за краями экрана
        g.m_280411_(
                TEXTURE,
                x, y,
                width, height,
                0.0F, 0.0F,
                1920, 1080,
                1920,
                1080
        );
    }
}
