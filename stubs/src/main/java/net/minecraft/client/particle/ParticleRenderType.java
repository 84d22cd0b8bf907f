// Stand-in for Minecraft (not served here): how a particle is drawn (named only).
package net.minecraft.client.particle;

public record ParticleRenderType(String name) {
    public static final ParticleRenderType f_107430_ = new ParticleRenderType("particle_sheet_opaque");
}
