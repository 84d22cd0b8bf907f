// Stand-in for Minecraft (not served here): a six-image panorama cube named by its image prefix.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class CubeMap {
    final ResourceLocation[] images = new ResourceLocation[6];

    public CubeMap(ResourceLocation base) {
        for (int i = 0; i < 6; i++) images[i] = new ResourceLocation(base.m_135827_(), base.m_135815_() + "_" + i + ".png");
    }
}
