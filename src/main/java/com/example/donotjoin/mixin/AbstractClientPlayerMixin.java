/*
 * Mixin into AbstractClientPlayer that runs at the start of m_108560_ and, whenever
 * MissingSkinPlayerRenderer.shouldUseMissingSkin accepts the player, returns
 * MissingSkinPlayerRenderer.MISSING_SKIN in place of the method's own result.
 */
package com.example.donotjoin.mixin;

import com.example.donotjoin.client.render.MissingSkinPlayerRenderer;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractClientPlayer.class)
public abstract class AbstractClientPlayerMixin {

    /**
     * Swaps the local player's skin for MISSING_SKIN while the missing-skin event applies.
     */
    @Inject(method = "m_108560_", at = @At("HEAD"), cancellable = true)
    private void donotjoin$missingSkin(CallbackInfoReturnable<ResourceLocation> cir) {
        // The cast through Object is needed because the mixin class is not an AbstractClientPlayer
        // at compile time; at runtime this is the player instance.
        if (MissingSkinPlayerRenderer.shouldUseMissingSkin((AbstractClientPlayer)(Object)this)) {
            // Setting a return value on a cancellable HEAD injection skips the original method
            // body; when the check is false the method runs as normal.
            cir.setReturnValue(MissingSkinPlayerRenderer.MISSING_SKIN);
        }
    }
}
