/*
 * A mob that moves toward the nearest player within 80 blocks in two modes. Beyond 15 blocks it
 * stalks, re-pathing every 40 ticks at speed factor 0.45. Within 15 blocks it chases at 1.75 every
 * tick with rare random head jerks, and at 2 blocks it kills the player and removes itself. Three
 * synced flags record the mode, and the animation controller reads them to choose the crawlrun,
 * run, stalk or idle loop. Damage from players is refused, and it despawns after two minutes.
 */
package com.example.donotjoin.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class UsEntity extends PathfinderMob implements GeoEntity {
    /**
     * Incremented before the client check, so each side counts toward the despawn on its own.
     */
    private int despawnTimer = 0;
    private static final int DESPAWN_TIME = 20 * 60 * 2; // 2 minutes
    private final AnimatableInstanceCache cache =
            new SingletonAnimatableInstanceCache(this);

    /**
     * STALKING, CHASING and CRAWLING are synced so the animation controller on each side can
     * pick the matching loop.
     */
    private static final EntityDataAccessor<Boolean> STALKING =
            SynchedEntityData.m_135353_(UsEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Boolean> CHASING =
            SynchedEntityData.m_135353_(UsEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Boolean> CRAWLING =
            SynchedEntityData.m_135353_(UsEntity.class, EntityDataSerializers.f_135035_);

    public UsEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 120)
                .m_22268_(Attributes.f_22279_, 0.35)
                .m_22268_(Attributes.f_22277_, 80)
                .m_22268_(Attributes.f_22281_, 10);
    }

    /**
     * When the source's entity is a Player the damage is refused; every other source uses the
     * normal handling.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {

        // Only players can't hurt it
        if (source.m_7639_() instanceof Player) {
            return false;
        }

        return super.m_6469_(source, amount);
    }


    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Starts in stalk mode, so the stalk loop plays before the first server tick sets a mode.
        this.f_19804_.m_135372_(STALKING, true);
        this.f_19804_.m_135372_(CHASING, false);
        this.f_19804_.m_135372_(CRAWLING, false);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        despawnTimer++;
        if (despawnTimer >= DESPAWN_TIME) {
            this.m_146870_();
            return;
        }
        if (this.m_9236_().f_46443_) return;

        // Player search reaches 80 blocks; with no one in range the mob idles.
        Player player = this.m_9236_().m_45930_(this, 80);

        if (player == null || player.m_21224_()) {
            // Idle behavior
            this.f_19804_.m_135381_(STALKING, true);
            this.f_19804_.m_135381_(CHASING, false);
            // Stops the current path, so the mob stands still while idle.
            this.m_21573_().m_26573_();
            return;
        }

        double distance = this.m_20270_(player);

        double dx = player.m_20185_() - this.m_20185_();
        double dz = player.m_20189_() - this.m_20189_();

        // A player due +X gives atan2(0, 1) = 0, so yaw -90.
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;

        this.m_146922_(yaw);
        this.f_20885_ = yaw;
        this.f_20883_ = yaw;
        // STALK PHASE
        if (distance > 15) {
            this.f_19804_.m_135381_(STALKING, true);
            this.f_19804_.m_135381_(CHASING, false);

            // Slow creepy walk
            if (this.f_19797_ % 40 == 0) {
                this.m_21573_().m_5624_(player, 0.45);
            }
            return;
        }

        // CHASE PHASE
        this.f_19804_.m_135381_(STALKING, false);
        this.f_19804_.m_135381_(CHASING, true);

        // While chasing, the path toward the player is renewed every tick.
        this.m_21573_().m_5624_(player, 1.75);

// --- Weird sneaky turning ---

        if (this.f_19796_.m_188501_() < 0.01f) {
            this.f_20885_ += this.f_19796_.m_188499_() ? 25f : -25f;
        }

// Rare glitch snap
        if (this.f_19796_.m_188501_() < 0.002f) {
            this.f_20885_ += this.f_19796_.m_188499_() ? 90f : -90f;
        }

        // The tick writes only true here, so once a chase starts the controller keeps choosing
        // crawlrun.
        this.f_19804_.m_135381_(CRAWLING, true);
        if (this.f_19804_.m_135370_(CRAWLING)) {
            System.out.println("[US] CRAWLRUN ACTIVE");
        }

        // Within 2 blocks the player is killed outright and the mob removes itself, ending the
        // chase.
        if (distance <= 2.0) {
            player.m_6074_();
            this.m_146870_();
        }
    }

    /*
     Animation
    */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(
                new AnimationController<>(this, "controller", 0, state -> {

                    // Priority order: chasing with crawling plays crawlrun; chasing without it
                    // plays run while moving and stalk when still; stalking plays stalk; anything
                    // else plays idle.
                    if (this.f_19804_.m_135370_(CHASING)) {
                        if (this.f_19804_.m_135370_(CRAWLING)) {
                            System.out.println("[US] PLAYING CRAWLRUN");
                            return state.setAndContinue(
                                    RawAnimation.begin().thenLoop("animation.us.crawlrun")
                            );
                        }
                        if(state.isMoving()) {
                            return state.setAndContinue(RawAnimation.begin().thenLoop("animation.us.run"));
                        }
                        else {
                            return state.setAndContinue(RawAnimation.begin().thenLoop("animation.us.stalk"));
                        }
                    }

                    if (this.f_19804_.m_135370_(STALKING)) {
                        return state.setAndContinue(
                                RawAnimation.begin().thenLoop("animation.us.stalk")
                        );
                    }

                    return state.setAndContinue(
                            RawAnimation.begin().thenLoop("animation.us.idle")
                    );
                })
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
