/*
 * Tracks whether the close-eyes key is held, tells the server only when that state changes, and
 * fades a black overlay in or out to match. The tick handler updates closed, lastClosed and alpha
 * at the end of each client tick while f_91074_ is set. The render handler draws from alpha alone,
 * so alpha freezes at its last value when ticks are skipped and is still drawn. isClosed() exposes
 * the latest key state.
 */
package com.example.donotjoin.client;

import com.example.donotjoin.config.KeyBindings;
import com.example.donotjoin.network.CloseEyesPacket;
import com.example.donotjoin.network.ModNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// ================= CLIENT =================

@Mod.EventBusSubscriber(modid = "do_not_join", value = Dist.CLIENT)
public final class CloseEyesOverlay {

    private static boolean closed = false;
    private static boolean lastClosed = false;
    private static float alpha = 0f;

    private static final float FADE_IN_SPEED = 0.08f;
    private static final float FADE_OUT_SPEED = 0.08f;

    private CloseEyesOverlay() {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only in a world, where the key state can reach the server.
        if (event.phase != TickEvent.Phase.END || Minecraft.m_91087_().f_91074_ == null) return;
        clientTick();
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        render(event.getGuiGraphics());
    }

    public static boolean isClosed() {
        return closed;
    }

    public static void clientTick() {

        closed = KeyBindings.CLOSE_EYES.m_90857_();

        // =========================
        // KEY STATE SYNC PACKET
        // =========================

        if (closed != lastClosed) {

            // Recorded before sending, so one change sends exactly one packet and holding the key
            // sends nothing further.
            lastClosed = closed;

            ModNetwork.CHANNEL.sendToServer(
                    new CloseEyesPacket(closed)
            );

        }

        // =========================
        // FADE SMOOTHING
        // =========================

        if (closed) {
            // At 0.08 per tick a full fade takes about 13 ticks. Twelve steps reach 0.96, and the
            // thirteenth is clamped to 1. Fading out mirrors this down to 0.
            alpha = Math.min(alpha + FADE_IN_SPEED, 1f);
        } else {
            alpha = Math.max(alpha - FADE_OUT_SPEED, 0f);
        }
    }

    /**
     * Black overlay
     */
    public static void render(GuiGraphics gui) {

        if (alpha <= 0f) return;

        // Alpha becomes the top byte of an ARGB colour whose colour bits are zero. For example,
        // 0.5 gives opacity 127 and the colour 0x7F000000.
        int opacity = (int) (alpha * 255);
        int black = opacity << 24;

        gui.m_280509_(
                0,
                0,
                gui.m_280182_(),
                gui.m_280206_(),
                black
        );
    }
}
