/*
 * Cycles a post-processing shader among four bundled shader definitions so that the same one is
 * never loaded twice in a row. start() sets the active flag and loads a first shader, each
 * flicker() call swaps to a different one while active, and stop() clears the flag and removes the
 * shader. All state is static and shared across calls: active gates every load, and currentShader
 * holds the last location loaded so that the next pick can avoid it. When f_91073_ is null, start
 * does nothing and flicker turns into stop.
 */
package com.example.donotjoin.shader;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public final class ShaderFlicker {

    /**
     * Unseeded, so the order of shaders differs between runs.
     */
    private static final Random RANDOM = new Random();

    private static final ResourceLocation[] SHADERS = {
            new ResourceLocation("do_not_join", "shaders/post/pencil.json"),
            new ResourceLocation("do_not_join", "shaders/post/sobel.json"),
            new ResourceLocation("do_not_join", "shaders/post/bits.json"),
            new ResourceLocation("do_not_join", "shaders/post/invert.json")
    };

    private static boolean active = false;
    /**
     * Null before the first load, after stop and after a failed load, and in each of these cases
     * any of the four entries may be picked next.
     */
    private static ResourceLocation currentShader = null;

    private ShaderFlicker() {}

    /**
     * Enables the flickering effect and loads a first shader.
     */
    public static void start() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        active = true;
        loadRandomShader();
    }

    /**
     * Swaps to another shader while active; stops once there is no level.
     */
    public static void flicker() {
        if (!active) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) {
            stop();
            return;
        }

        loadRandomShader();
    }

    private static void loadRandomShader() {
        Minecraft mc = Minecraft.m_91087_();
        // Rechecks both conditions so that a call made while inactive, or with f_91073_ null,
        // changes nothing.
        if (!active || mc.f_91073_ == null) return;

        ResourceLocation next = getDifferentShader();

        try {
            // Makes the same m_109086_ call that stop uses before handing over the new location,
            // so a shader is only replaced, never stacked.
            mc.f_91063_.m_109086_();
            mc.f_91063_.m_109128_(next);
            currentShader = next;
        } catch (Exception e) {
            // A failed load is logged rather than rethrown, so the next flicker still runs, and
            // resetting currentShader leaves that pick unconstrained.
            mc.f_91063_.m_109086_();
            currentShader = null;
            System.err.println("[Do Not Join] Failed to load Veilwalker shader: " + next);
            e.printStackTrace();
        }
    }

    /**
     * Ensures we don't pick the same shader twice in a row.
     */
    private static ResourceLocation getDifferentShader() {
        // Without this check the loop below could never end when the only entry equals
        // currentShader.
        if (SHADERS.length == 1) return SHADERS[0];

        ResourceLocation next;
        // With four entries and sobel as currentShader, each draw has a 3-in-4 chance of ending
        // the loop.
        do {
            next = SHADERS[RANDOM.nextInt(SHADERS.length)];
        } while (next.equals(currentShader));

        return next;
    }

    /**
     * Disables the effect and removes the current shader.
     */
    public static void stop() {
        Minecraft mc = Minecraft.m_91087_();
        // The flags are cleared before m_109086_, so even if that call throws, later flicker calls
        // return early.
        active = false;
        currentShader = null;
        mc.f_91063_.m_109086_();
    }

    public static boolean isActive() {
        return active;
    }
}
