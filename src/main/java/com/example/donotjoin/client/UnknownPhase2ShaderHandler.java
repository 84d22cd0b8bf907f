/*
 * Turns on a post-processing effect from the mod while at least one UnknownPhase2Entity is in the
 * client level, and turns it off once none is. The check runs at the end of every client tick.
 * shaderActive records whether the currently loaded effect was loaded by this class, so
 * disableShader removes only effects put in place here.
 */
package com.example.donotjoin.client;

import com.example.donotjoin.entity.UnknownPhase2Entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "do_not_join",
        value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public final class UnknownPhase2ShaderHandler {

    private static final ResourceLocation DECONVERGE_SHADER =
            new ResourceLocation("do_not_join", "shaders/post/deconverge.json");

    private static boolean shaderActive = false;

    private UnknownPhase2ShaderHandler() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();

        // With no level or no player, an effect loaded here is removed so it does not stay on once
        // the level or player is gone.
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) {
            disableShader(minecraft);
            return;
        }

        boolean phase2Exists = false;

        // A linear scan over every entity the client level yields; it stops at the first match, so
        // its cost depends on how early one appears.
        for (Entity entity : minecraft.f_91073_.m_104735_()) {
            if (entity instanceof UnknownPhase2Entity) {
                phase2Exists = true;
                break;
            }
        }

        if (phase2Exists) {
            ensureShaderActive(minecraft);
        } else {
            disableShader(minecraft);
        }
    }

    private static void ensureShaderActive(Minecraft minecraft) {
        GameRenderer renderer = minecraft.f_91063_;

        // An effect that is already loaded is left as it is, and stays removable by disableShader
        // only if it was loaded here.
        if (renderer.m_109149_() != null) {
            return;
        }

        // Cleared before loading, so a load that throws or leaves no effect reports inactive.
        shaderActive = false;

        try {
            renderer.m_109128_(DECONVERGE_SHADER);
            // Active is read from the renderer's state after the call, not assumed from the call
            // returning.
            shaderActive = renderer.m_109149_() != null;
        } catch (Exception exception) {
            // The exception is logged and swallowed; with no effect loaded, the next tick tries
            // again and may log again.
            shaderActive = false;
            System.err.println("[Do Not Join] Failed to load Deconverge shader: " + exception.getMessage());
        }
    }

    private static void disableShader(Minecraft minecraft) {
        GameRenderer renderer = minecraft.f_91063_;

        if (shaderActive && renderer.m_109149_() != null) {
            renderer.m_109086_();
        }

        // Cleared in every case, so an effect loaded later by other code is never taken for one
        // loaded here.
        shaderActive = false;
    }
}
