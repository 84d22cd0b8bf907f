/*
 * Draws paradise_sky.png on the six faces of a 200-unit cube centred on the pose origin. It uses
 * two batches: the top face alone, then the other five together. Both batches use the same
 * texture, shader and vertex layout. render pushes the pose and turns culling and depth writes
 * off. It restores both and pops the pose after the second upload.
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

public final class ParadiseSkybox {

    private static final ResourceLocation SKY =
            new ResourceLocation("do_not_join", "textures/environment/paradise_sky.png");

    private ParadiseSkybox() {}

    public static void render(PoseStack poseStack) {
        // Paired with the pop at the end, so the caller's pose stack is left at its starting
        // depth.
        poseStack.m_85836_();

        Matrix4f mat = poseStack.m_85850_().m_252922_();

        // Culling is off so faces draw whichever way they wind. Depth writes are off so the sky
        // does not hide what is drawn later.
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);
        RenderSystem.setShader(GameRenderer::m_172817_);

        // Corners sit at ±100 on each axis, giving faces 200 units across.
        float s = 100f;

        Tesselator tess = Tesselator.m_85913_();
        BufferBuilder buf = tess.m_85915_();

        // The texture is bound before the first batch is begun, so the top face draws with it.
        RenderSystem.setShaderTexture(0, SKY);
        // ===== +Y (отдельный пакет) =====
        buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);

        buf.m_252986_(mat, -s, s, -s).m_7421_(0, 0).m_5752_();
        buf.m_252986_(mat, -s, s,  s).m_7421_(0, 1).m_5752_();
        buf.m_252986_(mat,  s, s,  s).m_7421_(1, 1).m_5752_();
        buf.m_252986_(mat,  s, s, -s).m_7421_(1, 0).m_5752_();
        // Uploading ends the first batch of four vertices. The builder has to be finished here
        // before it can begin the second batch below.
        BufferUploader.m_231202_(buf.m_231175_());

        // Binds the same texture again for the second batch.
        RenderSystem.setShaderTexture(0, SKY);

        // ===== -Z (остальные грани — вторым пакетом) =====
        buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);

        // The second batch holds five faces, 20 vertices. Each group of four forms one quad, so
        // they must stay in fours.
        buf.m_252986_(mat,  s, -s, -s).m_7421_(0, 1).m_5752_();
        buf.m_252986_(mat, -s, -s, -s).m_7421_(1, 1).m_5752_();
        buf.m_252986_(mat, -s,  s, -s).m_7421_(1, 0).m_5752_();
        buf.m_252986_(mat,  s,  s, -s).m_7421_(0, 0).m_5752_();

        // ===== +Z =====
        buf.m_252986_(mat, -s, -s,  s).m_7421_(0, 1).m_5752_();
        buf.m_252986_(mat,  s, -s,  s).m_7421_(1, 1).m_5752_();
        buf.m_252986_(mat,  s,  s,  s).m_7421_(1, 0).m_5752_();
        buf.m_252986_(mat, -s,  s,  s).m_7421_(0, 0).m_5752_();

        // ===== +X =====
        buf.m_252986_(mat,  s, -s,  s).m_7421_(0, 1).m_5752_();
        buf.m_252986_(mat,  s, -s, -s).m_7421_(1, 1).m_5752_();
        buf.m_252986_(mat,  s,  s, -s).m_7421_(1, 0).m_5752_();
        buf.m_252986_(mat,  s,  s,  s).m_7421_(0, 0).m_5752_();

        // ===== -X =====
        buf.m_252986_(mat, -s, -s, -s).m_7421_(0, 1).m_5752_();
        buf.m_252986_(mat, -s, -s,  s).m_7421_(1, 1).m_5752_();
        buf.m_252986_(mat, -s,  s,  s).m_7421_(1, 0).m_5752_();
        buf.m_252986_(mat, -s,  s, -s).m_7421_(0, 0).m_5752_();

        // ===== -Y =====
        buf.m_252986_(mat, -s, -s,  s).m_7421_(0, 0).m_5752_();
        buf.m_252986_(mat, -s, -s, -s).m_7421_(0, 1).m_5752_();
        buf.m_252986_(mat,  s, -s, -s).m_7421_(1, 1).m_5752_();
        buf.m_252986_(mat,  s, -s,  s).m_7421_(1, 0).m_5752_();

        // Draws the five remaining faces in one call.
        BufferUploader.m_231202_(buf.m_231175_());

        // Restores the two render states turned off at the start.
        RenderSystem.depthMask(true);
        RenderSystem.enableCull();

        poseStack.m_85849_();
    }
}
