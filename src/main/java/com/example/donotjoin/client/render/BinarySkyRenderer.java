/*
 * Draws an animated skybox: a cube centred on the current pose with one of five textures on all
 * six faces, the texture chosen from a level value. render saves and restores the pose it changes
 * and resets cull and depth writes to enabled before returning. Nothing is kept between calls
 * apart from the fixed texture list.
 */
package com.example.donotjoin.client.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public final class BinarySkyRenderer {

    private BinarySkyRenderer() {}

    /**
     * The frame count comes from this array's length, so adding or removing a texture changes the
     * cycle with no other edits.
     */
    private static final ResourceLocation[] SKY = {
            new ResourceLocation("do_not_join", "textures/environment/binarysky1.png"),
            new ResourceLocation("do_not_join", "textures/environment/binarysky2.png"),
            new ResourceLocation("do_not_join", "textures/environment/binarysky3.png"),
            new ResourceLocation("do_not_join", "textures/environment/binarysky4.png"),
            new ResourceLocation("do_not_join", "textures/environment/binarysky5.png")
    };

    public static void render(PoseStack poseStack) {
        Minecraft mc = Minecraft.m_91087_();
        // Returns before touching the pose or render state, so nothing needs restoring on this
        // path.
        if (mc.f_91073_ == null) return;

        // Halving makes each texture hold for two steps of m_46467_: a value of 7 gives 3, and 3 %
        // 5 selects binarysky4.
        int frame = (int)((mc.f_91073_.m_46467_() / 2) % SKY.length);

        poseStack.m_85836_();
        poseStack.m_166856_();
        Matrix4f m = poseStack.m_85850_().m_252922_();

        // Culling is off so each face shows whichever side faces the camera, and depth writes are
        // off so anything drawn later covers the box.
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, SKY[frame]);

        // Each face sits 512 units from the centre, making the cube 1024 wide, and every quad maps
        // the whole texture from 0 to 1.
        float s = 512f;
        Tesselator tess = Tesselator.m_85913_();
        BufferBuilder buf = tess.m_85915_();
        buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);

        buf.m_252986_(m,-s, s,-s).m_7421_(0,0).m_5752_();
        buf.m_252986_(m, s, s,-s).m_7421_(1,0).m_5752_();
        buf.m_252986_(m, s, s, s).m_7421_(1,1).m_5752_();
        buf.m_252986_(m,-s, s, s).m_7421_(0,1).m_5752_();

        buf.m_252986_(m,-s,-s, s).m_7421_(0,1).m_5752_();
        buf.m_252986_(m, s,-s, s).m_7421_(1,1).m_5752_();
        buf.m_252986_(m, s,-s,-s).m_7421_(1,0).m_5752_();
        buf.m_252986_(m,-s,-s,-s).m_7421_(0,0).m_5752_();

        // On the four side faces v is 1 at y = -s and 0 at y = +s, which keeps each image the same
        // way up.
        buf.m_252986_(m,-s,-s,-s).m_7421_(0,1).m_5752_();
        buf.m_252986_(m, s,-s,-s).m_7421_(1,1).m_5752_();
        buf.m_252986_(m, s, s,-s).m_7421_(1,0).m_5752_();
        buf.m_252986_(m,-s, s,-s).m_7421_(0,0).m_5752_();

        buf.m_252986_(m, s,-s, s).m_7421_(0,1).m_5752_();
        buf.m_252986_(m,-s,-s, s).m_7421_(1,1).m_5752_();
        buf.m_252986_(m,-s, s, s).m_7421_(1,0).m_5752_();
        buf.m_252986_(m, s, s, s).m_7421_(0,0).m_5752_();

        buf.m_252986_(m, s,-s,-s).m_7421_(0,1).m_5752_();
        buf.m_252986_(m, s,-s, s).m_7421_(1,1).m_5752_();
        buf.m_252986_(m, s, s, s).m_7421_(1,0).m_5752_();
        buf.m_252986_(m, s, s,-s).m_7421_(0,0).m_5752_();

        buf.m_252986_(m,-s,-s, s).m_7421_(0,1).m_5752_();
        buf.m_252986_(m,-s,-s,-s).m_7421_(1,1).m_5752_();
        buf.m_252986_(m,-s, s,-s).m_7421_(1,0).m_5752_();
        buf.m_252986_(m,-s, s, s).m_7421_(0,0).m_5752_();

        BufferUploader.m_231202_(buf.m_231175_());
        poseStack.m_85849_();

        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
    }
}
