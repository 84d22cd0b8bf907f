/*
 * Shifts the hotbar, health, food and armor HUD overlays by offsets from ZeroGravityHudHandler
 * while that mode is enabled and a player exists. Before one of these overlays draws, onOverlayPre
 * calls m_85836_ on the GUI pose stack and moves it with m_85837_. After it draws, onOverlayPost
 * calls m_85849_, so the shift applies to that overlay alone. Both handlers must pick the same
 * overlays under the same conditions to keep those calls balanced.
 */
package com.example.donotjoin.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "do_not_join",
        value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public final class ZeroGravityHudRenderer {

    private ZeroGravityHudRenderer() {
    }

    @SubscribeEvent
    public static void onOverlayPre(RenderGuiOverlayEvent.Pre event) {
        // This check and the player check below match onOverlayPost, so an overlay that skipped
        // m_85836_ here also skips m_85849_ there.
        if (!ZeroGravityHudHandler.isEnabled()) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) {
            return;
        }

        PoseStack pose = event.getGuiGraphics().m_280168_();

        // Overlays are matched by identity against the vanilla types, and each branch returns so
        // that at most one m_85836_ happens per event.
        if (event.getOverlay() == VanillaGuiOverlay.HOTBAR.type()) {
            pose.m_85836_();
            // The offsets go in as x and y with 0 for z, so the overlay moves only within the
            // screen plane.
            pose.m_85837_(
                    ZeroGravityHudHandler.getHotbarX(),
                    ZeroGravityHudHandler.getHotbarY(),
                    0.0D
            );
            return;
        }

        if (event.getOverlay() == VanillaGuiOverlay.PLAYER_HEALTH.type()) {
            pose.m_85836_();
            pose.m_85837_(
                    ZeroGravityHudHandler.getHealthX(),
                    ZeroGravityHudHandler.getHealthY(),
                    0.0D
            );
            return;
        }

        if (event.getOverlay() == VanillaGuiOverlay.FOOD_LEVEL.type()) {
            pose.m_85836_();
            pose.m_85837_(
                    ZeroGravityHudHandler.getHungerX(),
                    ZeroGravityHudHandler.getHungerY(),
                    0.0D
            );
            return;
        }

        // Last branch, so no return is needed; overlays not matched fall through with the stack
        // untouched.
        if (event.getOverlay() == VanillaGuiOverlay.ARMOR_LEVEL.type()) {
            pose.m_85836_();
            pose.m_85837_(
                    ZeroGravityHudHandler.getArmorX(),
                    ZeroGravityHudHandler.getArmorY(),
                    0.0D
            );
        }
    }

    @SubscribeEvent
    public static void onOverlayPost(RenderGuiOverlayEvent.Post event) {
        if (!ZeroGravityHudHandler.isEnabled()) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) {
            return;
        }

        if (isFloatingOverlay(event)) {
            // Called only for the four overlays that got m_85836_ in onOverlayPre, which keeps the
            // stack depth unchanged for later overlays.
            event.getGuiGraphics().m_280168_().m_85849_();
        }
    }

    /**
     * Must list exactly the overlays onOverlayPre handles; adding one there without adding it here
     * leaves its m_85836_ unmatched.
     */
    private static boolean isFloatingOverlay(RenderGuiOverlayEvent event) {
        return event.getOverlay() == VanillaGuiOverlay.HOTBAR.type()
                || event.getOverlay() == VanillaGuiOverlay.PLAYER_HEALTH.type()
                || event.getOverlay() == VanillaGuiOverlay.FOOD_LEVEL.type()
                || event.getOverlay() == VanillaGuiOverlay.ARMOR_LEVEL.type();
    }
}
