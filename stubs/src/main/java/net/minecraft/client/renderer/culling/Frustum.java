// Stand-in for Minecraft (not served here): the view volume, as a cube of render distance around the camera.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Frustum {
    private final AABB volume;

    public Frustum(Vec3 camera, double range) {
        volume = new AABB(camera.f_82479_ - range, camera.f_82480_ - range, camera.f_82481_ - range,
                camera.f_82479_ + range, camera.f_82480_ + range, camera.f_82481_ + range);
    }

    public boolean m_113029_(AABB box) { return volume.m_82381_(box); }
}
