/*
 * Defines a GeckoLib entity with stroll, look and melee attack goals, whose server tick sets an
 * aggressive flag by its distance to a Player. Each change of the flag is copied to the synced
 * AGGRESSIVE entry and sets one attribute's base to 0.42 or 0.20. The flag also decides what
 * m_6710_ receives each tick. After 6000 ticks the tick calls m_146870_. The client-side animation
 * controller reads AGGRESSIVE and the motion to pick IDLE, WALK or CHASE.
 */
package com.example.donotjoin.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ClaustrophobiaEntity extends PathfinderMob implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Starts false, matching the false default given to AGGRESSIVE in m_8097_; the change check in
     * m_8119_ relies on the two agreeing.
     */
    private boolean aggressive;
    // Synced copy of aggressive, read by the client's animation controller.
    private static final EntityDataAccessor<Boolean> AGGRESSIVE =
            SynchedEntityData.m_135353_(ClaustrophobiaEntity.class, EntityDataSerializers.f_135035_);
    private int lifeTicks;

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.claustrophobia.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.claustrophobia.walk");
    private static final RawAnimation CHASE = RawAnimation.begin().thenLoop("animation.claustrophobia.chase");

    public ClaustrophobiaEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4, false));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.65));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 32.0f));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(AGGRESSIVE, false);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) {
            return;
        }
        lifeTicks++;
        // m_146870_ runs on the tick where lifeTicks reaches 6001, and the rest of that tick is
        // skipped.
        if (lifeTicks > 6000) {
            m_146870_();
            return;
        }

        Player nearest = m_9236_().m_45930_(this, 32.0);
        // A Player found within 32.0 counts as a chase only when m_20270_ to it is 16.0 or less;
        // at 20 the flag is false though nearest is non-null.
        boolean chase = nearest != null && m_20270_(nearest) <= 16.0;
        // Sync and attribute updates run only on a change: a player moving from 20 to 10 flips
        // chase to true once, sending true to AGGRESSIVE and setting 0.42.
        if (chase != aggressive) {
            aggressive = chase;
            this.f_19804_.m_135381_(AGGRESSIVE, chase);
            this.m_21051_(Attributes.f_22279_).m_22100_(aggressive ? 0.42 : 0.20);
        }
        // Runs every tick, so while aggressive it follows whichever Player m_45930_ returns, and
        // it gets null as soon as the flag drops.
        m_6710_(aggressive ? nearest : null);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (source.m_7639_() instanceof Player) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 9999.0)
                .m_22268_(Attributes.f_22279_, 0.2)
                .m_22268_(Attributes.f_22277_, 64.0)
                .m_22268_(Attributes.f_22281_, 6.0);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 2, event -> {
            AnimationController<ClaustrophobiaEntity> ctrl = event.getController();
            // moving compares m_165925_ of m_20184_ with 0.0001, so very small motion still counts
            // as standing still.
            boolean moving = this.m_20184_().m_165925_() > 0.0001;
            // Example: AGGRESSIVE true while not moving yields IDLE, not CHASE; AGGRESSIVE false
            // while moving yields WALK.
            RawAnimation next = this.f_19804_.m_135370_(AGGRESSIVE) && moving ? CHASE : (moving ? WALK : IDLE);
            // The animations are static constants, so the identity check works, and resetting only
            // on a change keeps a looping animation from restarting on every call.
            if (ctrl.getCurrentRawAnimation() != next) {
                ctrl.forceAnimationReset();
                ctrl.setAnimation(next);
            }
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
