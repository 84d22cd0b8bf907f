// Stand-in for Minecraft (not served here): a baked model part, known by the layer it was baked from.
package net.minecraft.client.model.geom;

public record ModelPart(ModelLayerLocation layer) {}
