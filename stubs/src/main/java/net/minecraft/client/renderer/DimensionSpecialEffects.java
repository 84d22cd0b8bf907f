// Stand-in for Minecraft (not served here): a dimension's sky and fog behaviour, registered by effects id.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import org.joml.Matrix4f;

public abstract class DimensionSpecialEffects {
    public enum SkyType { NONE, NORMAL, END }

    public static final Map<ResourceLocation, DimensionSpecialEffects> EFFECTS = new HashMap<>();

    private final boolean forceBrightLightmap;

    public DimensionSpecialEffects(float cloudLevel, boolean hasGround, SkyType skyType, boolean forceBrightLightmap,
                                   boolean constantAmbientLight) {
        this.forceBrightLightmap = forceBrightLightmap;
    }

    public boolean m_108882_() { return forceBrightLightmap; }

    public boolean renderSky(ClientLevel level, int ticks, float partialTick, PoseStack poseStack, Camera camera,
                             Matrix4f projection, boolean isFoggy, Runnable setupFog) {
        return false;
    }

    public abstract Vec3 m_5927_(Vec3 fogColor, float brightness);

    public abstract boolean m_5781_(int x, int y);

    /**
     * Always null here, while the real method returns a sunrise colour around dawn and dusk.
     */
    public float[] m_7518_(float timeOfDay, float partialTicks) { return null; }
}
