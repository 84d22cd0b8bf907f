/*
 * Draws old_sky.png on all six faces of a cube centred on the pose origin, in one batch. render
 * pushes the pose, turns culling and depth writes off, and sets the shader and texture. It then
 * fills 24 vertices as quads, uploads them, restores culling and depth writes, and pops the pose.
 */
package com.example.donotjoin.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public final class Minecraft2009Skybox {

    private static final ResourceLocation SKY =
            new ResourceLocation("do_not_join", "textures/environment/old_sky.png");

    private Minecraft2009Skybox() {}

    public static void render(PoseStack poseStack) {

        // Pushed here and popped at the end, so the caller's pose stack is left at its starting
        // depth.
        poseStack.m_85836_();

        Matrix4f mat = poseStack.m_85850_().m_252922_();



        // With culling off, each face is drawn whichever way its vertices wind. With depth writes
        // off, the sky does not hide anything drawn after it.
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);

        RenderSystem.setShader(GameRenderer::m_172817_);
        // The shader and texture must be set before the upload at the end, which draws with them.
        RenderSystem.setShaderTexture(0, SKY);

        // Half the cube's edge: corners sit at ±100 on each axis, so each face is a 200 by 200
        // square.
        float s = 100.0F;

        Tesselator tess = Tesselator.m_85913_();
        BufferBuilder buf = tess.m_85915_();

        // Все шесть граней куба рисуются одним пакетом
        buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);

        // ======== +Y =========
        buf.m_252986_(mat, -s,  s, -s).m_7421_(0, 0).m_5752_();
        buf.m_252986_(mat, -s,  s,  s).m_7421_(0, 1).m_5752_();
        buf.m_252986_(mat,  s,  s,  s).m_7421_(1, 1).m_5752_();
        buf.m_252986_(mat,  s,  s, -s).m_7421_(1, 0).m_5752_();

        // ======== -Z =========
        buf.m_252986_(mat,  s, -s, -s).m_7421_(0, 1).m_5752_();
        buf.m_252986_(mat, -s, -s, -s).m_7421_(1, 1).m_5752_();
        buf.m_252986_(mat, -s,  s, -s).m_7421_(1, 0).m_5752_();
        buf.m_252986_(mat,  s,  s, -s).m_7421_(0, 0).m_5752_();

        // ======== +Z =========
        buf.m_252986_(mat, -s, -s,  s).m_7421_(0, 1).m_5752_();
        buf.m_252986_(mat,  s, -s,  s).m_7421_(1, 1).m_5752_();
        buf.m_252986_(mat,  s,  s,  s).m_7421_(1, 0).m_5752_();
        buf.m_252986_(mat, -s,  s,  s).m_7421_(0, 0).m_5752_();

        // ======== +X =========
        buf.m_252986_(mat,  s, -s,  s).m_7421_(0, 1).m_5752_();
        buf.m_252986_(mat,  s, -s, -s).m_7421_(1, 1).m_5752_();
        buf.m_252986_(mat,  s,  s, -s).m_7421_(1, 0).m_5752_();
        buf.m_252986_(mat,  s,  s,  s).m_7421_(0, 0).m_5752_();

        // ======== -X =========
        buf.m_252986_(mat, -s, -s, -s).m_7421_(0, 1).m_5752_();
        buf.m_252986_(mat, -s, -s,  s).m_7421_(1, 1).m_5752_();
        buf.m_252986_(mat, -s,  s,  s).m_7421_(1, 0).m_5752_();
        buf.m_252986_(mat, -s,  s, -s).m_7421_(0, 0).m_5752_();

        // ======== -Y =========
        buf.m_252986_(mat, -s, -s,  s).m_7421_(0, 0).m_5752_();
        buf.m_252986_(mat, -s, -s, -s).m_7421_(0, 1).m_5752_();
        buf.m_252986_(mat,  s, -s, -s).m_7421_(1, 1).m_5752_();
        buf.m_252986_(mat,  s, -s,  s).m_7421_(1, 0).m_5752_();

        // Ends the batch and draws all six faces in one call.
        BufferUploader.m_231202_(buf.m_231175_());

        // Turns back on what the method switched off at its start.
        RenderSystem.depthMask(true);
        RenderSystem.enableCull();

        poseStack.m_85849_();
    }
}
