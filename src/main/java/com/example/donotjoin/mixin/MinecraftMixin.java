/*
 * At the end of each runTick call while slow motion is active, slows every entity the client world
 * iterates. The local player and UnknownPhase2Entity instances are skipped. Projectiles keep a
 * quarter of their velocity on all three axes, and other entities keep 90% horizontally and 98%
 * vertically. The slowdown rate therefore follows how often runTick runs.
 */
package com.example.donotjoin.mixin;

import com.example.donotjoin.client.SlowMotionManager;
import com.example.donotjoin.entity.UnknownPhase2Entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {

    @Inject(method = "runTick", at = @At("TAIL"))
    private void donotjoin$slowMotion(boolean renderLevel, CallbackInfo ci) {
        if (!SlowMotionManager.isActive()) {
            return;
        }

        Minecraft mc = (Minecraft)(Object)this;
        if (mc.f_91073_ == null) {
            return;
        }

        // 월드 안 모든 엔티티를 슬로우 모션으로 처리
        for (Entity entity : mc.f_91073_.m_104735_()) {

            // 2 페이즈는 제외 + 자기 자신(1인칭 플레이어)도 제외
            if ((entity instanceof UnknownPhase2Entity) || entity instanceof LocalPlayer) {
                continue;
            }

            // 발사체는 더 느리게
            if (entity instanceof Projectile) {
                // Each call scales by 0.25, so a speed of 2.0 drops to 0.5 and then to 0.125.
                entity.m_20256_(entity.m_20184_().m_82490_(0.25));
                continue;
            }

            // 일반 엔티티들
            Vec3 v = entity.m_20184_();
            entity.m_20334_(
                    v.f_82479_ * 0.9,
                    v.f_82480_ * 0.98,   // y는 거의 건드리지 말기
                    v.f_82481_ * 0.9
            );

        }
    }
}
