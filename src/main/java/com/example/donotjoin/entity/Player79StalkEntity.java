/*
 * A motionless GeckoLib mob that only watches: each server tick it clears its velocity and turns
 * its head and eyes toward the nearest player within 128 blocks. It removes itself when that
 * player comes within 10 blocks or after 600 ticks, and it refuses damage caused by players.
 */
package com.example.donotjoin.entity;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Player79StalkEntity extends PathfinderMob implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Advances once per server tick, unlike the per-pass counter in Player79Entity, and only on
     * ticks that did not end in removal by proximity.
     */
    private int lifeTicks = 0;

    public Player79StalkEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_6593_(Component.m_237113_("player79").m_130940_(ChatFormatting.WHITE));
        this.m_20340_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Zero movement speed, together with the empty goal list and the velocity cleared each
        // tick, keeps the mob where it spawned.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 9999.0)
                .m_22268_(Attributes.f_22279_, 0.0)
                .m_22268_(Attributes.f_22277_, 128.0);
    }

    @Override
    protected void m_8099_() {
        // no goals – stationary
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Client copies run only the base tick and the idle animation.
        if (m_9236_().f_46443_) return;
        this.m_20334_(0, 0, 0);

        Player nearest = m_9236_().m_45930_(this, 128);
        if (nearest != null) {
            this.m_7618_(EntityAnchorArgument.Anchor.EYES, nearest.m_146892_());
            this.m_21563_().m_24960_(nearest, 360f, 360f);
            // Head yaw is taken from the body rotation that m_7618_ has just pointed at the
            // player's eyes, and copied so both head fields agree.
            this.f_20885_ = this.m_146908_();
            this.f_20886_ = this.f_20885_;
            // auto-despawn if a player gets too close
            if (m_20270_(nearest) <= 10.0) {
                this.m_146870_();
                return;
            }
        }
        // One count per server tick, so 600 is 30 seconds at 20 ticks per second; with no player
        // nearby this is the only removal path.
        if (++lifeTicks >= 600) { // 30 s
            this.m_146870_();
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Any damage whose credited entity is a player is refused; other sources go to the normal
        // handling.
        if (source.m_7639_() instanceof Player) return false;
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_5829_() {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Always the idle loop, since the mob never moves.
        controllers.add(new AnimationController<>(this, "controller", 0, state ->
                state.setAndContinue(RawAnimation.begin().thenLoop("animation.player79.idle"))));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public double getTick(Object object) {
        return f_19797_;
    }
}
