package com.example.donotjoin.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Opaque black cover over the whole screen while the player is moved into the sandbox dimension.
 * The server shows it before the teleport and hides it 20 ticks later.
 */
@Mod.EventBusSubscriber(
        modid = "do_not_join",
        value = Dist.CLIENT
)
public class SandboxTransitionOverlay {

    /**
     * Set only by show() and cleared only by hide(). While it is set, the cover is drawn every
     * frame.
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

        // Skipped while f_91074_ is null. The flag keeps its value, so the cover returns once this
        // is set.
        if (mc.f_91074_ == null) return;

        // Full alpha, so nothing of the world change shows through.
        event.getGuiGraphics().m_280509_(0, 0, mc.m_91268_().m_85445_(), mc.m_91268_().m_85446_(), 0xFF000000);
    }
}
