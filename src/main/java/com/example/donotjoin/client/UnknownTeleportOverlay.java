/*
 * Plays a five-image full-screen animation over the GUI after trigger(). trigger sets a countdown
 * of two client ticks per frame, the end phase of each client tick lowers it by one, and each
 * post-GUI render picks a frame from how far the countdown has run.
 */
package com.example.donotjoin.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "do_not_join", value = Dist.CLIENT)
public class UnknownTeleportOverlay {

    private static final ResourceLocation[] FRAMES = {
            frame(0), frame(1), frame(2), frame(3), frame(4)
    };

    private static int ticks = 0;

    public static void trigger() {
        // Ten ticks for five frames; calling again mid-animation restarts from frame 0.
        ticks = FRAMES.length * 2;
    }

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END && ticks > 0) {
            ticks--;
        }
    }

    @SubscribeEvent
    public static void render(RenderGuiEvent.Post event) {
        // A countdown of zero means no animation, so nothing is drawn.
        if (ticks <= 0) return;

        Minecraft mc = Minecraft.m_91087_();
        // Worked values: ticks 10 or 9 give frame 0, 8 or 7 give 1, and 2 or 1 give 4, so each
        // frame shows for two ticks; min guards the upper bound.
        int frame = Math.min(FRAMES.length - 1, (FRAMES.length * 2 - ticks) / 2);
        int w = mc.m_91268_().m_85445_();
        int h = mc.m_91268_().m_85446_();

        RenderSystem.enableBlend();
        event.getGuiGraphics().m_280163_(FRAMES[frame], 0, 0, 0, 0, w, h, w, h);
        RenderSystem.disableBlend();
    }

    /**
     * Zero-pads the index to four digits, so index 3 gives frame0003.png under
     * textures/gui/unknown_teleport.
     */
    private static ResourceLocation frame(int index) {
        return new ResourceLocation(
                "do_not_join",
                "textures/gui/unknown_teleport/frame" + String.format("%04d", index) + ".png"
        );
    }
}
