// Stand-in for Minecraft (not served here): the view: position at the entity's eyes and its angles.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.f_82478_;
    private float yRot, xRot;

    public void setup(Entity entity, float yRot, float xRot) {
        this.position = entity.m_146892_();
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Vec3 position() { return position; }
    public float yRot() { return yRot; }
    public float xRot() { return xRot; }
}
