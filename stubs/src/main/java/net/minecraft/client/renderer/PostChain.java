// Stand-in for Minecraft (not served here): a loaded post-processing effect, kept by its id.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record PostChain(ResourceLocation id) {}
