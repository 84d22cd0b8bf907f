/*
 * While slow motion is active, scales every projectile's horizontal velocity by 0.95 at the start
 * of its tick and leaves vertical velocity alone.
 */
package com.example.donotjoin.mixin;

import com.example.donotjoin.client.SlowMotionManager;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Projectile.class)
public abstract class ProjectileMixin {

    @Inject(method = "tick", at = @At("HEAD"))
    private void donotjoin$slowProjectile(CallbackInfo ci) {
        if (!SlowMotionManager.isActive()) {
            return;
        }

        Projectile self = (Projectile)(Object)this;
        Vec3 v = self.m_20184_();
        // Without other forces, after 10 ticks the horizontal speed is 0.95^10 ≈ 0.60 of its
        // starting value.
        self.m_20334_(v.f_82479_ * 0.95, v.f_82480_, v.f_82481_ * 0.95);
    }
}
