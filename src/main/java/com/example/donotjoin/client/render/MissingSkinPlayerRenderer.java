/*
 * Decides for each client player whether the missing-skin texture applies, and listens to player
 * render events using the same check. shouldUseMissingSkin needs MissingSkinManager.isActive() and
 * a non-null mc.f_91074_. It then holds only for the player whose m_20148_ value equals that
 * one's. The annotation registers the static handler on the Forge bus, on the client side only.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.client.MissingSkinManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * AbstractClientPlayerMixin returns MISSING_SKIN from the skin getter while
 * shouldUseMissingSkin holds.
 */
@Mod.EventBusSubscriber(modid = "do_not_join", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MissingSkinPlayerRenderer {

    /**
     * Built once and shared as a public constant, so every caller gets the same ResourceLocation
     * in the do_not_join namespace.
     */
    public static final ResourceLocation MISSING_SKIN =
            new ResourceLocation("do_not_join", "textures/entity/missing_skin.png");

    public static boolean shouldUseMissingSkin(AbstractClientPlayer player) {
        if (!MissingSkinManager.isActive()) return false;
        Minecraft mc = Minecraft.m_91087_();
        // This null check has to come before the next line, because calling m_20148_ on a null
        // mc.f_91074_ would throw a NullPointerException.
        if (mc.f_91074_ == null) return false;
        return player.m_20148_().equals(mc.f_91074_.m_20148_());
    }

    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        // The pattern match also filters out a null entity and binds the cast player for the
        // shared check.
        if (!(event.getEntity() instanceof AbstractClientPlayer player)) return;
        if (!shouldUseMissingSkin(player)) return;
        // 不取消事件，玩家照常渲染。
    }

    private MissingSkinPlayerRenderer() {}
}
