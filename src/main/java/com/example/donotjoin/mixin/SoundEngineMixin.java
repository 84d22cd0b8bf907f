/*
 * While slow motion is active, lowers the pitch of sounds by rewriting the value calculatePitch
 * returns, scaling it to 65% of what the engine computed.
 */
package com.example.donotjoin.mixin;

import com.example.donotjoin.client.SlowMotionManager;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// 슬로우 모션!
@Mixin(SoundEngine.class)
public abstract class SoundEngineMixin {

    @Inject(method = "calculatePitch", at = @At("RETURN"), cancellable = true)
    private void donotjoin$slowMotionPitch(SoundInstance sound, CallbackInfoReturnable<Float> cir) {
        if (!SlowMotionManager.isActive()) {
            return;
        }
        float original = cir.getReturnValue();
        // Scaling happens after calculatePitch finishes, so 1.0 becomes 0.65 and 2.0 becomes 1.3.
        cir.setReturnValue(original * 0.65f);
    }
}
