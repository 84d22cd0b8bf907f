// Stand-in for Minecraft (not served here): the title-screen panorama; a frame blits its cube map's six images.
package net.minecraft.client.renderer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class PanoramaRenderer {
    private final CubeMap cubeMap;

    public PanoramaRenderer(CubeMap cubeMap) { this.cubeMap = cubeMap; }

    public void render(GuiGraphics g) {
        // Drawn flat and still; Minecraft spins the cube around the camera.
        for (ResourceLocation image : cubeMap.images) g.m_280163_(image, 0, 0, 0, 0, g.m_280182_(), g.m_280206_(), 256, 256);
    }
}
