/*
 * Hides the first-person hand in MINECRAFT_2009 by cancelling each hand render event while the
 * client world is in that dimension.
 */
package com.example.donotjoin.client;

import com.example.donotjoin.registry.ModDimensions;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Minecraft2009Hand {

    @SubscribeEvent
    public static void renderHand(RenderHandEvent event) {

        Minecraft mc = Minecraft.m_91087_();
        // With no world loaded there is no dimension to check.
        if (mc.f_91073_ == null)
            return;


        ResourceKey<net.minecraft.world.level.Level> dim = mc.f_91073_.m_46472_();

        // Compared by reference, so this matches only when the world's key is the same object as
        // the ModDimensions key.
        if (dim == ModDimensions.MINECRAFT_2009) {
            event.setCanceled(true);
        }
    }
}
