/*
 * Removes a fixed set of vanilla HUD elements while the client world is MINECRAFT_2009. Each
 * overlay's pre-render event is checked, and its id path is compared with eight names. A match is
 * cancelled, so that element is skipped for the frame. Any other overlay is still drawn.
 */
package com.example.donotjoin.client;

import com.example.donotjoin.registry.ModDimensions;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Minecraft2009Hud {

    @SubscribeEvent
    public static void renderOverlay(RenderGuiOverlayEvent.Pre event) {

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null)
            return;

        ResourceKey<net.minecraft.world.level.Level> dim = mc.f_91073_.m_46472_();

        // Same reference comparison of the dimension key as in the hand hook.
        if (dim != ModDimensions.MINECRAFT_2009) return;


        // event.getOverlay().id() — это ResourceLocation оверлея
        ResourceLocation overlayId = event.getOverlay().id();

        // Отменяем только те оверлеи, которые реально хочешь убрать
        if (overlayId.m_135815_().equals("hotbar") ||
                overlayId.m_135815_().equals("crosshair") ||
                overlayId.m_135815_().equals("player_health") ||
                overlayId.m_135815_().equals("armor_level") ||
                overlayId.m_135815_().equals("food_level") ||
                overlayId.m_135815_().equals("air_level") ||
                overlayId.m_135815_().equals("experience_bar") ||
                overlayId.m_135815_().equals("jump_bar"))
        {
            // Only the path is compared, so an overlay from any namespace whose path is one of
            // these eight is cancelled too.
            event.setCanceled(true);
        }
    }
}
