package com.example.donotjoin.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "do_not_join", value = Dist.CLIENT)
public class MinecraftBetaOverlay {

    /**
     * Cleared on logout so the next session starts with the normal text.
     */
    private static boolean creepyText = false;

    public static void setCreepyText(boolean creepy) {
        creepyText = creepy;
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        creepyText = false;
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiEvent.Post event) {

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        // 🔥 Если выключено в настройках — ничего не рисуем
        if (!ClientSettings.SHOW_BETA_TEXT) return;

        String text;

        if (creepyText) {
            text = "<o> <o>";
        } else {
            text = "Minecraft Beta 1.9 Prerelease";
        }

        // Drawn at pixel (2, 2) in white with a shadow once the overlays are drawn, so it sits above
        // the vanilla HUD.
        event.getGuiGraphics().m_280056_(
                mc.f_91062_,
                text,
                2,
                2,
                0xFFFFFF,
                true
        );
    }
}
