/*
 * Supplies the client-side look of the mod's custom dimensions. A sky callback replaces the
 * vanilla sky drawing, and the remaining hooks return fixed answers. The shared INSTANCE draws
 * with BinarySkyRenderer, while other instances take a different callback and keep the same fog
 * and colour behaviour.
 */
package com.example.donotjoin.client;

import com.example.donotjoin.client.render.BinarySkyRenderer;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

public class BinaryDimensionEffects extends DimensionSpecialEffects {
    public static final BinaryDimensionEffects INSTANCE = new BinaryDimensionEffects();

    private final Consumer<PoseStack> sky;

    public BinaryDimensionEffects() {
        this(BinarySkyRenderer::render);
    }

    /**
     * sky draws the whole sky, so the paradise and 2009 skyboxes reuse these effects.
     */
    public BinaryDimensionEffects(Consumer<PoseStack> sky) {
        super(192.0F, false, SkyType.NONE, false, false);
        this.sky = sky;
    }

    @Override
    public boolean renderSky(ClientLevel level, int ticks, float partialTick,
                             PoseStack poseStack, Camera camera,
                             Matrix4f projectionMatrix, boolean isFoggy, Runnable setupFog) {
        // Only the pose stack reaches the callback. Returning true tells Forge the sky has been
        // handled, so the vanilla sky pass is skipped for any dimension using these effects.
        sky.accept(poseStack);
        return true;
    }

    @Override
    public boolean m_108882_() {
        return true;
    }

    @Override
    public Vec3 m_5927_(Vec3 fogColor, float partialTick) {
        // Keeps the fog colour it is given.
        return fogColor;
    }

    @Override
    public float[] m_7518_(float timeOfDay, float partialTicks) {
        // No sunrise or sunset colours.
        return null;
    }

    @Override
    public boolean m_5781_(int x, int y) {
        return false;
    }
}
