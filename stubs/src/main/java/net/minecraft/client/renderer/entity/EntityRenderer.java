// Stand-in for Minecraft (not served here): base entity renderer: shadow size, visibility test; drawing is empty.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {}

    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        // Only a frustum test runs here; Minecraft also checks render distance, noCulling and
        // leashes.
        return frustum.m_113029_(entity.m_20191_().m_82400_(0.5));
    }

    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {}

    public abstract ResourceLocation m_5478_(T entity);

    public float shadowRadius() { return f_114477_; }
}
