/*
 * A mob that stalks and chases one player, with its m_8119_ work split on m_9236_().f_46443_.
 * Where that flag is set, it only starts or stops a chase sound to follow the synced CHASING
 * value. Otherwise, on even f_19797_ values only, it jitters its head and body yaw toward the
 * player found in a 64.0 range and follows the player found in an 80.0 range. It teleports onto a
 * ring around that player when not seen, and it paths slowly or at 1.5 depending on distance. On
 * reaching 2.5 while chasing, it damages the player once and removes itself. The chasing field and
 * CHASING are updated together, and the nested sound instance copies the entity position until it
 * is asked to stop or the entity is gone.
 */
package com.example.donotjoin.entity;

import com.example.donotjoin.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class OutCastEntity extends PathfinderMob implements GeoEntity {
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * Compared before each CHASING write in the distance branch, so the synced value changes only
     * on a transition; the no-player branch writes false every time.
     */
    private boolean chasing = false;
    /**
     * Mirrors chasing, so the client copy knows when to play the chase loop.
     */
    private static final EntityDataAccessor<Boolean> CHASING =
            SynchedEntityData.m_135353_(OutCastEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Assigned only where f_46443_ is set. It is null when no sound has been started or after a
     * stop, and a new one replaces it once m_7801_() reports true.
     */
    private OutcastChaseSound chaseSound;
    private float fakeYaw;

    private float fakeHeadYaw;

    private float fakePitch;

    private int snapCooldown = 40;

    public OutCastEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * The f_22281_ value of 8.0 is the amount dealt in the 2.5 contact check in m_8119_.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 9999.0) // Effectively unkillable
                .m_22268_(Attributes.f_22279_, 0.35)
                .m_22268_(Attributes.f_22277_, 100.0)
                .m_22268_(Attributes.f_22281_, 8.0);
    }


    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if(source.m_7639_() instanceof Player) return false;
        return super.m_6469_(source, amount);
    }


    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the default false here, so the m_135370_ read in m_8119_ has a value from the
        // first call.
        this.f_19804_.m_135372_(CHASING, false);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // CLIENT ONLY CODE
        if (this.m_9236_().f_46443_) {
            // Called on every update; startChaseSound ignores it while the current instance is
            // still active, so sounds do not stack.
            if (this.f_19804_.m_135370_(CHASING)) startChaseSound();
            else stopChaseSound();
            return;
        }
        // SERVER ONLY CODE



        if ((f_19797_ & 1) != 0) return;

        Player player = this.m_9236_().m_45930_(this, 80.0);

        // Two lookups with different ranges: the 64.0 result drives the yaw jitter, and the 80.0
        // result drives everything from the null check down.
        Player closestPlayer = this.m_9236_().m_45930_(this, 64.0);
        if(closestPlayer != null) {
            double dx = closestPlayer.m_20185_() - this.m_20185_();
            double dz = closestPlayer.m_20189_() - this.m_20189_();
            float targetYaw = (float)(Math.atan2(dz, dx) * (180f / Math.PI)) - 90f;

            this.f_20885_ = targetYaw;

            // m_21376_ moves the body yaw at most 0.5 degrees toward the head yaw just set. The
            // random changes below then alter the head yaw again on the same call.
            this.f_20883_ = m_21376_(this.f_20883_, this.f_20885_, 0.5f);

            // The rolls are independent. The later ones assign to f_20885_ rather than add, so on
            // the same call they replace any offsets added above.
            if (this.f_19796_.m_188503_(8) == 0) {
                this.f_20885_ += this.f_19796_.m_188503_(40) - 20;
            }

            if (this.f_19796_.m_188503_(30) == 0) {
                this.f_20885_ += this.f_19796_.m_188503_(120) - 60;
            }

            if (this.f_19796_.m_188503_(150) == 0) {
                // targetYaw + 180 faces directly away from the player.
                this.f_20885_ = targetYaw + 180f;
            }

            if (this.f_19796_.m_188503_(120) == 0) {
                this.f_20885_ = targetYaw + (this.f_19796_.m_188499_() ? 90f : -90f);
            }

            if (this.f_19796_.m_188503_(250) == 0) {
                // ±270 lands on the same direction as ∓90, just reached by the other sign.
                this.f_20885_ = targetYaw + (this.f_19796_.m_188499_() ? 270f : -270f);
            }

            if (this.f_19796_.m_188503_(60) == 0) {
                f_20883_ += this.f_19796_.m_188503_(90) - 45;
            }

            if (this.f_19796_.m_188503_(80) == 0) {
                Vec3 shudder = new Vec3(
                        this.f_19796_.m_188500_() - 0.5,
                        0,
                        this.f_19796_.m_188500_() - 0.5
                ).m_82541_();

                this.m_20256_(shudder.m_82490_(0.25));

            }

            if (this.f_19796_.m_188503_(100) == 0) {
                this.m_20256_(Vec3.f_82478_);
                this.m_21573_().m_26573_();
            }
        }
        // With no player, or when m_21224_() is true, it clears the flag, syncs false, calls
        // m_26573_ and skips all the movement below.
        if(player == null || player.m_21224_()) {
            chasing = false;
            this.f_19804_.m_135381_(CHASING, false);
            this.m_21573_().m_26573_();
            return;
        }

        // This is measured before any teleport below, so after a jump on this call the 15.0 branch
        // and the 2.5 check still use the old distance.
        double dist = this.m_20270_(player);

        // The jump needs all of: the player's m_142582_(this) false, distance over 10.0, and
        // f_19797_ a multiple of 30. With angle 0 and radius 11, the target is 11 units along +x
        // from the player at the player's y.
        if(!player.m_142582_(this) && dist > 10.0 && f_19797_ % 30 == 0) {
            double angle = f_19796_.m_188500_() * Math.PI * 2;
            double radius = 6 + f_19796_.m_188500_() * 10;

            double tx = player.m_20185_() + Math.cos(angle) * radius;
            double tz = player.m_20189_() + Math.sin(angle) * radius;

            this.m_6021_(tx, player.m_20186_(), tz); // same y as player

            // After the jump it aims at the player's m_146892_() point and copies the resulting
            // m_146908_() into the body and head values and their previous values.
            this.m_7618_(EntityAnchorArgument.Anchor.EYES, player.m_146892_());

            this.f_20883_ = this.m_146908_();
            this.f_20884_ = this.f_20883_;
            this.f_20885_ = this.m_146908_();
            this.f_20886_ = this.f_20885_;
        }

                // A player exactly at 15.0 still triggers the chase at 1.5; beyond that, the
                // entity keeps pathing toward the player at 0.35.
                if (dist <= 15.0) {
                    if (!chasing) {
                        chasing = true;
                        this.f_19804_.m_135381_(CHASING, true);
                    }
                    this.m_21573_().m_5624_(player, 1.5);
                } else {
                    if (chasing) {
                        chasing = false;
                        this.f_19804_.m_135381_(CHASING, false);
                    }
                    this.m_21573_().m_5624_(player, 0.35);
                }

                // Every 8th value while not chasing, x and z each shift by (r - 0.5) * 0.03 and y
                // is kept.
                if (!chasing && f_19797_ % 8 == 0) {
                    this.m_6034_(
                            this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.03,
                            this.m_20186_(),
                            this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.03
                    );
                }

                // Reachable only while chasing, so the entity lands one hit of its f_22281_ value
                // and then removes itself; each instance damages a player at most once.
                if (chasing && dist <= 2.5) { // killer range
                    player.m_6469_(
                            this.m_269291_().m_269333_(this),
                            (float)this.m_21133_(Attributes.f_22281_)
                    );
                    stopChaseSound();
                    this.m_146870_();
                    return;
                }

                // While not chasing, the idle sound plays every 120th value at volume 0.8, with a
                // pitch of 0.8 plus a random share of 0.4.
                if (!chasing && f_19797_ % 120 == 0) {
                    this.m_9236_().m_5594_(
                            null,
                            this.m_20183_(),
                            ModSounds.OUTCAST_IDLE.get(),
                            this.m_5720_(),
                            0.8f,
                            0.8f + this.f_19796_.m_188501_() * 0.4f
                    );
                }
            }

    /**
     * Wraps the difference into [-180, 180) and then clamps it to ±maxTurn. For example, current
     * 170 and target -170 gives diff -340, which wraps to +20 and clamps to 0.5, for 170.5: the
     * short way across the ±180 seam.
     */
    private float m_21376_(float current, float target, float maxTurn) {
        float diff = target - current;

        while(diff < -180f) diff += 360f;
        while(diff >= 180f) diff -= 360f;

        if(diff > maxTurn) diff = maxTurn;
        if(diff < -maxTurn) diff = -maxTurn;

        return current + diff;

    }




    /**
     * Returns at once unless f_46443_ is set. A new instance is created and handed to
     * Minecraft.m_91087_().m_91106_().m_120367_ only when none exists or the old one reports
     * m_7801_().
     */
    private void startChaseSound() {
        if (!this.m_9236_().f_46443_) return;

        if (chaseSound == null || chaseSound.m_7801_()) {
            chaseSound = new OutcastChaseSound(this);
            Minecraft.m_91087_().m_91106_().m_120367_(chaseSound);
        }
    }

    /**
     * requestStop only sets a flag, and the instance ends itself on its next m_7788_. Nulling the
     * reference lets startChaseSound create a fresh one later.
     */
    private void stopChaseSound() {
        if (!this.m_9236_().f_46443_) return;
        if (chaseSound != null) {
            chaseSound.requestStop();
            chaseSound = null;
        }
    }

    private static class OutcastChaseSound extends AbstractTickableSoundInstance {
        private final OutCastEntity entity;
        private boolean shouldStop = false;

        protected OutcastChaseSound(OutCastEntity entity) {
            super(ModSounds.OUTCAST_CHASE.get(), SoundSource.HOSTILE, entity.m_217043_());
            this.entity = entity;
            this.f_119578_ = true;
        }

        public void requestStop() {
            this.shouldStop = true;
        }

        @Override
        public void m_7788_() {
            // Když je entita pryč nebo chceme vypnout
            if (shouldStop || entity.m_213877_() || !entity.m_6084_()) {
                this.m_119609_();
                return;
            }

            // Update pozice, aby se zvuk hýbal s entitou (3D zvuk)
            this.f_119575_ = (float) entity.m_20185_();
            this.f_119576_ = (float) entity.m_20186_();
            this.f_119577_ = (float) entity.m_20189_();
        }
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // Both removal and m_6667_ go through stopChaseSound, whose f_46443_ guard makes the call
        // do nothing where that flag is false.
        super.m_142687_(reason);
        stopChaseSound();
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        stopChaseSound();
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // The spawn sound is played only where f_46443_ is false, with volume 1.0 and a pitch of
        // 0.9 plus a random share of 0.2.
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_5594_(
                    null,
                    this.m_20183_(),
                    ModSounds.OUTCAST_SPAWN.get(),
                    this.m_5720_(),
                    1.0f,
                    0.9f + this.f_19796_.m_188501_() * 0.2f
            );
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 4, state -> {
            Vec3 motion = this.m_20184_();
            // The motion test comes first, so "run" wins over "walk" even when state.isMoving() is
            // also true; the transition length is 4.
            if (motion.m_165924_() > 0.25) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("run"));
            } else if (state.isMoving()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
        /**
         * Returns f_19797_ as a double; the argument is not read.
         */
        public double getTick(Object entity) {
        return f_19797_;
    }
}
