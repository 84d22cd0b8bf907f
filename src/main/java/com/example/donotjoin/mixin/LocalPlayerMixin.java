/*
 * While slow motion is active, scales the local player's horizontal velocity by 0.95 after each of
 * its ticks and leaves vertical velocity unchanged.
 */
package com.example.donotjoin.mixin;

import com.example.donotjoin.client.SlowMotionManager;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayer.class)
public abstract class LocalPlayerMixin {

    /**
     * At TAIL, the scaling acts on the velocity that the player's own tick has just set.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void donotjoin$clientSlowMotion(CallbackInfo ci) {
        LocalPlayer player = (LocalPlayer)(Object)this;

        if (!SlowMotionManager.isActive()) {
            return;
        }

        Vec3 v = player.m_20184_();
        player.m_20334_(v.f_82479_ * 0.95, v.f_82480_, v.f_82481_ * 0.95);
    }
}
