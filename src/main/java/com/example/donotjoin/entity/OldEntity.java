/*
 * A mob that turns to face one player and disappears. When m_9236_().f_46443_ is false, each
 * m_8119_ call counts lifeTicks and removes the entity past 400. It reads the player from a cache
 * that m_45930_ refreshes every 20 calls, and it removes itself once that player is within 10.0.
 * Otherwise it sets its yaw, body and head angles toward the player and replaces its motion.
 * Player-caused damage is refused, only a FloatGoal is registered, and one idle animation loops.
 */
package com.example.donotjoin.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class OldEntity extends PathfinderMob implements GeoEntity {
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * The last lookup result; it may be null, and it can be up to 19 calls old.
     */
    private Player cachedPlayer;
    /**
     * The countdown to the next lookup; because it starts at 0, the first counted call fetches a
     * player at once.
     */
    private int playerRefresh = 0;
    private int lifeTicks = 0;

    public OldEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_20242_(true);
    }

    /**
     * Starts from the Mob.m_21552_() defaults; the 64.0 matches the range passed to m_45930_ in
     * m_8119_.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 9999.0) // Effectively unkillable
                .m_22268_(Attributes.f_22279_, 0.0)
                .m_22268_(Attributes.f_22277_, 64.0);
    }

    @Override
    protected void m_8099_() {
        // A FloatGoal at priority 0 is the only goal this class adds.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (source.m_7639_() instanceof Player) return false;
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) {

            if (f_19797_ % 2 == 0) {
                for (int i = 0; i < 20; i++) {
                    double rx = m_20185_() + (this.f_19796_.m_188500_() - 0.5);
                    double ry = m_20186_() + this.f_19796_.m_188500_() * 2.5;
                    double rz = m_20189_() + (this.f_19796_.m_188500_() - 0.5);
                }
            }
            return;
        }


        lifeTicks++;

        // Najviac 20 s (400 ticks) zivota na serveri
        if (lifeTicks > 400) {
            m_146870_();
            return;
        }

        // lacne oswiezanie hraca (raz za 20 tickov)
        if(--playerRefresh <= 0) {
            cachedPlayer = m_9236_().m_45930_(this, 64.0);
            playerRefresh = 20;
        }

        Player player = cachedPlayer;
        // With no cached player the entity just waits; it keeps living until a later refresh finds
        // someone or the 400 limit removes it.
        if (player == null) {
            return;
        }

        double dist = this.m_20270_(player);

        // Ak je hrac do 10m od Old, Old zmizne
        if(dist <= 10.0) {
            m_146870_();
            return;
        }

        double dx = player.m_20185_() - m_20185_();
        double dz = player.m_20189_() - m_20189_();
        // Only yaw is computed, and no pitch. It uses the same atan2 minus 90 mapping: dx=0, dz=5
        // gives 0, and dx=5, dz=0 gives -90.
        float angle = ((float)(Math.atan2(dz, dx) * (180f / Math.PI))) - 90f;

        this.m_146922_(angle);
        // The body and head values and their previous values all get the same angle, so there is
        // nothing left to interpolate between.
        this.f_20883_ = angle;       // body
        this.f_20884_ = angle;       // previous body
        this.m_5616_(angle);         // head
        this.f_20886_ = angle;       // previous head
        this.m_20256_(Vec3.f_82478_);
        this.m_20256_(Vec3.f_82478_);



    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

        // A transition length of 10, with "animation.old.idle" looping unconditionally.
        controllers.add(new AnimationController<>(this, "controller", 10, state -> {
            state.setAnimation(RawAnimation.begin().thenLoop("animation.old.idle"));
            return PlayState.CONTINUE;
        }));

    }


    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Returns f_19797_ widened to double; the argument is not read.
     */
    public double getTick(Object object) {
        return f_19797_;
    }
}
