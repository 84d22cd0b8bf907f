/*
 * Slows motion on the client while SlowMotionManager reports active. On every client tick it
 * shrinks the motion of each LivingEntity or Projectile it iterates, except UnknownPhase2Entity.
 * Each frame it also narrows the FOV and damps camera turning. All three handlers check the flag
 * on their own, and motion already scaled is not put back when the flag turns off.
 */
package com.example.donotjoin.client;

import com.example.donotjoin.entity.UnknownPhase2Entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side slow motion effect.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ClientSlowMotionHandler {

    /**
     * Used for the first and third motion components, while the middle one is halved instead.
     * Because the scaling repeats every tick, a component of 1.0 becomes 0.25 and then 0.0625,
     * unless the entity adds speed back in between.
     */
    private static final double MOTION_SCALE = 0.25;

    private ClientSlowMotionHandler() {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {

        // Only the END phase, so the scaling runs once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) return;
        if (!SlowMotionManager.isActive()) return;

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) return;

        for (Entity entity : minecraft.f_91073_.m_104735_()) {
            // Skipped before the type test, so this entity keeps its own motion whatever type it
            // extends.
            if (entity instanceof UnknownPhase2Entity) continue;
            if (entity instanceof LivingEntity || entity instanceof Projectile) {
                Vec3 motion = entity.m_20184_();
                entity.m_20334_(
                        motion.f_82479_ * MOTION_SCALE,
                        motion.f_82480_ * 0.5,
                        motion.f_82481_ * MOTION_SCALE
                );
            }
        }
    }

    @SubscribeEvent
    public static void onFov(ViewportEvent.ComputeFov event) {
        if (!SlowMotionManager.isActive()) return;
        // Multiplies whatever FOV earlier handlers produced, so a base of 70 becomes 64.4 while
        // slow motion is active.
        event.setFOV(event.getFOV() * 0.92);
    }

    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        if (!SlowMotionManager.isActive()) return;
        // Damps the turn since the last tick by 5% each frame, so the view lags a little behind a
        // turning player but always comes back to where the player aims.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        event.setPitch(player.f_19860_ + (event.getPitch() - player.f_19860_) * 0.95f);
        event.setYaw(player.f_19859_ + (event.getYaw() - player.f_19859_) * 0.95f);
    }
}
