// Stand-in for Minecraft (not served here): the default skin for a player UUID (wide Steve or slim Alex by UUID parity).
package net.minecraft.client.resources;

import java.util.UUID;
import net.minecraft.resources.ResourceLocation;

public final class DefaultPlayerSkin {
    private static final ResourceLocation STEVE = new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");
    private static final ResourceLocation ALEX = new ResourceLocation("minecraft", "textures/entity/player/slim/alex.png");

    private DefaultPlayerSkin() {}

    public static ResourceLocation m_118627_(UUID id) { return (id.hashCode() & 1) == 0 ? STEVE : ALEX; }
}
