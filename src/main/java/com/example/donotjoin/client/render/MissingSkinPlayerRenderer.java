package com.example.donotjoin.client.render;

import com.example.donotjoin.client.MissingSkinManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

/**
 * AbstractClientPlayerMixin returns MISSING_SKIN from the skin getter while
 * shouldUseMissingSkin holds.
 */
public final class MissingSkinPlayerRenderer {

    public static final ResourceLocation MISSING_SKIN =
            new ResourceLocation("do_not_join", "textures/entity/missing_skin.png");

    /**
     * True only while MissingSkinManager is active, a local player exists, and the given player's
     * m_20148_ equals the local player's, so every other player is left alone. A null mc.f_91074_
     * yields false rather than throwing.
     */
    public static boolean shouldUseMissingSkin(AbstractClientPlayer player) {
        if (!MissingSkinManager.isActive()) return false;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return false;
        return player.m_20148_().equals(mc.f_91074_.m_20148_());
    }

    private MissingSkinPlayerRenderer() {}
}
