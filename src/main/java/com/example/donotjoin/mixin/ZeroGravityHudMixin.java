/*
 * While ZeroGravityHudHandler is enabled, shifts the hotbar and the status bars by offsets that
 * the handler supplies. Each render method saves the pose and translates at its head, then
 * restores the pose at its return, so the offset covers only that method's drawing.
 */
package com.example.donotjoin.mixin;

import com.example.donotjoin.client.ZeroGravityHudHandler;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public abstract class ZeroGravityHudMixin {

    @Inject(method = "renderHotbar", at = @At("HEAD"))
    private void doNotJoin$beginHotbar(float partialTick, GuiGraphics graphics, CallbackInfo ci) {
        if (!ZeroGravityHudHandler.isEnabled()) return;
        graphics.m_280168_().m_85836_();
        // The z offset is 0, so only screen x and y move. For example, offsets 10 and -5 draw the
        // hotbar 10 to the right and 5 up.
        graphics.m_280168_().m_85837_(ZeroGravityHudHandler.getHotbarX(), ZeroGravityHudHandler.getHotbarY(), 0.0D);
    }

    @Inject(method = "renderHotbar", at = @At("RETURN"))
    private void doNotJoin$endHotbar(float partialTick, GuiGraphics graphics, CallbackInfo ci) {
        // The restore runs under the same flag test as the save. The flag therefore has to keep
        // one value for a whole renderHotbar call, or the pose stack will not stay balanced.
        if (!ZeroGravityHudHandler.isEnabled()) return;
        graphics.m_280168_().m_85849_();
    }

    @Inject(method = "renderPlayerHealth", at = @At("HEAD"))
    private void doNotJoin$beginStatusBars(GuiGraphics graphics, CallbackInfo ci) {
        if (!ZeroGravityHudHandler.isEnabled()) return;
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85837_(ZeroGravityHudHandler.getStatusX(), ZeroGravityHudHandler.getStatusY(), 0.0D);
    }

    @Inject(method = "renderPlayerHealth", at = @At("RETURN"))
    private void doNotJoin$endStatusBars(GuiGraphics graphics, CallbackInfo ci) {
        if (!ZeroGravityHudHandler.isEnabled()) return;
        graphics.m_280168_().m_85849_();
    }
}
