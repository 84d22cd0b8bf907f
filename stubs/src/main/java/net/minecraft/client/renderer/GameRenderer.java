// Stand-in for Minecraft (not served here): the frame: camera angles and FOV events, the level, the hand event; keeps the post effect id.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");

    private final Minecraft minecraft;
    private final Camera camera = new Camera();
    private PostChain postEffect;
    public double fov;
    public boolean handRendered;

    public GameRenderer(Minecraft minecraft) { this.minecraft = minecraft; }

    public static ShaderInstance m_172817_() { return POSITION_TEX; }

    public PostChain m_109149_() { return postEffect; }

    /**
     * This only records the id, while the real method loads the chain's shader passes from
     * resources.
     */
    public void m_109128_(ResourceLocation id) { postEffect = new PostChain(id); }

    public void m_109086_() { postEffect = null; }

    public Camera camera() { return camera; }

    public void renderLevel(float partialTick) {
        var player = minecraft.f_91074_;
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(player.m_146908_(), player.m_146909_());
        MinecraftForge.EVENT_BUS.post(angles);
        camera.setup(player, angles.getYaw(), angles.getPitch());
        ViewportEvent.ComputeFov fovEvent = new ViewportEvent.ComputeFov(minecraft.f_91066_.fov);
        MinecraftForge.EVENT_BUS.post(fovEvent);
        fov = fovEvent.getFOV();
        minecraft.levelRenderer.renderLevel(new PoseStack(), camera, partialTick);
        // This is posted once a frame with no hand or item, while the real game posts it for each
        // hand.
        handRendered = !MinecraftForge.EVENT_BUS.post(new RenderHandEvent());
    }
}
