/*
 * While slow motion is active, cuts each living entity's horizontal velocity to 95% at the start
 * of its tick and leaves vertical velocity alone. UnknownPhase2Entity instances keep full speed.
 */
package com.example.donotjoin.mixin;

import com.example.donotjoin.client.SlowMotionManager;
import com.example.donotjoin.entity.UnknownPhase2Entity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// 슬로우 모션!!!

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

    @Inject(method = "tick", at = @At("HEAD"))
    private void donotjoin$slowMotionTick(CallbackInfo ci) {
        LivingEntity self = (LivingEntity)(Object)this;

        if (!SlowMotionManager.isActive()) {
            return;
        }

        // 2페이즈 엔티티는 제외
        if (self instanceof UnknownPhase2Entity) {
            return;
        }

        Vec3 v = self.m_20184_();
        // Repeated every tick, the factor compounds. Without other input, a horizontal speed of
        // 1.0 falls to about 0.95^20 ≈ 0.36 after 20 ticks.
        self.m_20334_(v.f_82479_ * 0.95, v.f_82480_, v.f_82481_ * 0.95);
    }
}
