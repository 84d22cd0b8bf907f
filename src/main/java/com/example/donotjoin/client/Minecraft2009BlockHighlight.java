package com.example.donotjoin.client;

import com.example.donotjoin.registry.ModDimensions;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHighlightEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The old style is set when the block outline is about to be drawn, and the defaults come back once
 * the level, outline included, is drawn.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Minecraft2009BlockHighlight {

    @SubscribeEvent
    public static void afterBlockHighlight(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_LEVEL) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        ResourceKey<net.minecraft.world.level.Level> dim = mc.f_91073_.m_46472_();
        // Compares keys by identity, which works only when both sides are the same registered
        // ResourceKey instance.
        if (dim != ModDimensions.MINECRAFT_2009) return;

        // --- Возвращаем нормальные параметры ванильному сеансу кадра ---
        RenderSystem.lineWidth(1.0f);
        RenderSystem.disableBlend();
        RenderSystem.enableDepthTest();
    }

    @SubscribeEvent
    public static void onBlockHighlight(RenderHighlightEvent.Block event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        ResourceKey<net.minecraft.world.level.Level> dim = mc.f_91073_.m_46472_();
        if (dim != ModDimensions.MINECRAFT_2009) return;

        // --- Стиль OpenGL 1.x: строго поверх, толстые линии ---
        RenderSystem.disableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.lineWidth(4.0f);
    }
}
