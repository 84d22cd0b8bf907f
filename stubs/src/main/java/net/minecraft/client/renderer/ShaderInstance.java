// Stand-in for Minecraft (not served here): a core shader known by name.
package net.minecraft.client.renderer;

public record ShaderInstance(String name) {}
